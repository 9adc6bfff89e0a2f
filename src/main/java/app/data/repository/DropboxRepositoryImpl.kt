/*
 * Implements DropboxRepository, holding an AppGraph and an Android Context.
 */
package app.data.repository

import android.content.Context
import app.di.AppGraph
import app.domain.repository.DropboxRepository

class DropboxRepositoryImpl(private val appGraph: AppGraph, private val context: Context) :
    DropboxRepository
