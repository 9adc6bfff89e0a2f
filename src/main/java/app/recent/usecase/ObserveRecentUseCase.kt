/*
 * Keeps the RecentRepository given at construction in a public read-only property.
 */
package app.recent.usecase

import repository.RecentRepository

class ObserveRecentUseCase(val repository: RecentRepository)
