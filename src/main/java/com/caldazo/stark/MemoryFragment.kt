/*
 * Builds the list for the storage screen inside a lifecycle-bound coroutine, so the work is
 * cancelled if the fragment's lifecycle is destroyed.
 */
package com.caldazo.stark

import androidx.lifecycle.lifecycleScope
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.memory.BaseMemoryFragment
import com.caldazo.walkr.common.CommonViewType
import marvel.MarvelConfig
import marvel.MarvelViewType
import kotlinx.coroutines.launch
import model.ItemModel

open class MemoryFragment : BaseMemoryFragment() {
    override fun loadData() {
        lifecycleScope.launch {
            val data = ArrayList<ItemModel>()
            // Sum of every storage's size, shown as the first row. With no storages it stays 0,
            // and the list then holds only this total and the bottom space.
            var total = 0L
            val storages = DeviceInfo.getStorages()
            for (storage in storages) {
                total += storage.size
            }
            data.add(ItemModel(MarvelViewType.storageTotal(), total))
            for (storage in storages) {
                data.add(ItemModel(MarvelViewType.storageItem(), storage))
            }
            data.add(ItemModel(CommonViewType.space(), MarvelConfig.bottomSpace()))
            adapter.setData(data)
        }
    }
}
