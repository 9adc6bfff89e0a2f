package dao

import app.database.AppDatabase

/** The handle TrackRepositoryImpl holds; the app calls no track query through it. */
class TrackDao(val db: AppDatabase)
