/*
 * Subclass of BaseTask built with argument 0, adding no members.
 */
package com.melvalio.example.presentation.internalstorage

import app.files.operation.BaseTask

class InternalStorageFragment_x_b : BaseTask(0)
