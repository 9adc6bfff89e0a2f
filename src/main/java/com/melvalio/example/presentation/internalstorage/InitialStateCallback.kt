package com.melvalio.example.presentation.internalstorage

import app.files.operation.CopyOperation

/**
 * Subclasses CopyOperation, always passing 0 to its constructor.
 */
class InitialStateCallback : CopyOperation(0)
