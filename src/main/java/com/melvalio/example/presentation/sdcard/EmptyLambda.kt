/*
 * MoveOperation subclass whose only constructor passes 0 to the superclass.
 */
package com.melvalio.example.presentation.sdcard

import app.files.operation.MoveOperation

class EmptyLambda : MoveOperation {
    public constructor() : super(0)
}
