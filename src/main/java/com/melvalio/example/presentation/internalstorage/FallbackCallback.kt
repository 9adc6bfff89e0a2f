package com.melvalio.example.presentation.internalstorage

import app.files.operation.MoveOperation

/**
 * Subclasses MoveOperation, always passing 0 to its constructor.
 */
class FallbackCallback : MoveOperation(0)
