/*
 * Sorts a list of apps on the IO dispatcher by one of four keys chosen by a string: label, install
 * time, update time or size; any other key returns the list unchanged.
 */
package com.caldazo.avengers.app

import com.caldazo.avengers.manager.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The sort keys are loaded up front, since reading them needs suspending calls
internal suspend fun sort(sortType: String, apps: List<AppInfo>): List<AppInfo> = withContext(Dispatchers.IO) {
    when (sortType) {
        "sort_by_name" -> {
            val labels = apps.associateWith { it.appLabel() }
            apps.sortedWith(
                compareBy(String.CASE_INSENSITIVE_ORDER) { labels.getValue(it) }
            )
        }
        "sort_by_install" -> {
            // Apps whose package info is null count as time 0, so they sort last in this
            // newest-first order.
            val installTimes = apps.associateWith { it.packageInfo()?.firstInstallTime ?: 0L }
            apps.sortedByDescending { installTimes[it] }
        }
        "sort_by_update" -> {
            val updateTimes = apps.associateWith { it.packageInfo()?.lastUpdateTime ?: 0L }
            apps.sortedByDescending { updateTimes[it] }
        }
        "sort_by_size" -> {
            val sizes = apps.associateWith { it.appSize() }
            apps.sortedByDescending { sizes[it] }
        }
        else -> apps
    }
}
