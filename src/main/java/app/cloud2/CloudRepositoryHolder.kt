/*
 * Wraps a CloudRepository in a class that only exposes it read-only.
 */
package app.cloud2

import app.repository.CloudRepository

class CloudRepositoryHolder(val repository: CloudRepository)
