package com.melvalio.example.presentation.media

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.cloud.FolderItem
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment

/** The videos screen's pages: one per folder tab, titled with the folder's name and count. */
class MediaPagerAdapter(fragmentManager: FragmentManager, val folders: List<FolderItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: List<Fragment> = folders.map { AllMediaFolderFragment.newInstance(it) }

    fun getFragmentAt(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence =
        "${folders[position].name} (${folders[position].count})"
}
