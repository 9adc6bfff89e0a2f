package repository

/** The contract of TrackRepositoryImpl; the app calls no track operation through it. */
interface TrackRepository
