package com.melvalio.example.presentation.images

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.cloud.FolderItem
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

/** The images screen's pages: one per folder tab, titled with the folder's name and count. */
class ImagesPagerAdapter(fragmentManager: FragmentManager, val folders: List<FolderItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val pages: List<Fragment> = folders.map { AllImageFolderFragment.newInstance(it) }

    fun pageAt(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence =
        "${folders[position].name} (${folders[position].count})"
}
