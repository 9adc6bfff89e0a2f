package com.melvalio.example.presentation.images

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.cloud.FolderItem
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

/** The images screen's pages: one per folder tab, titled with the folder's name and count. */
class ImagesPagerAdapter(fragmentManager: FragmentManager, val folders: List<FolderItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val pages: MutableList<Fragment> = folders.map<FolderItem, Fragment> { AllImageFolderFragment.newInstance(it) }.toMutableList()

    fun pageAt(position: Int): Fragment = pages[position]

    /** A page the fragment manager restored takes the place of the one made for its position. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { pages[position] = it }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence =
        "${folders[position].name} (${folders[position].count})"
}
