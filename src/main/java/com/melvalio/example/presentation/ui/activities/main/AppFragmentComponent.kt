/*
 * Acts as its own builder: fragmentComponentBuilder, fragment and build all return this, so
 * whichever fragment asks, the same instance comes back as its component. Hilt_SplashFragment
 * casts that component to SplashFragmentInjector and calls injectSplashFragment once per attach;
 * the cast works only because that interface is on this class's list. Every inject method is
 * empty, so the call only lets the fragment base mark itself injected.
 */
package com.melvalio.example.presentation.ui.activities.main

import androidx.fragment.app.Fragment
import com.melvalio.example.presentation.splash.SplashFragmentInjector
import app.home.callbacks.HomeFragmentComponent
import app.download.callbacks.DownloadComponent
import app.search.clicks.SearchFragmentComponent
import allfolderdi.AllDalriRelFolderFragment_GeneratedInjector
import allfolderdi.AllOtherFolderFragment_GeneratedInjector
import othersdi.OthersFragment_GeneratedInjector
import internalstoragedi.InternalStorageFragmentInjector
import app.sdcard.SdCardFragmentComponent
import copymovecallbacks.OnFragmentClickD
import app.images.actions.ImagesFragmentComponent
import allfolder.AllImageFolderFragmentComponent
import app.imagepreview.ImagePreviewFragmentComponent
import mediadi.MediaFragmentInjector
import allfolderdi.AllMediaFolderFragmentInjector
import adapter.AllDocFolderComponent
import app.docviewer.DocViewerComponent
import audiofolderinject.AllAudioFolderFragmentInjector
import documentshandlers.DocumentsHandler
import audiosinject.AudiosFragmentInjector
import musicplayerdi.MusicPlayerFragment_GeneratedInjector
import mediaplayerdi.MediaPlayerFragment_GeneratedInjector
import pdfviewer.PdfViewerFragmentComponent
import recent.callbacks.RecentFragmentComponent
import app.filelist3.FtpServerComponent
import languageinject.AppLanguageFragmentInjector
import chooselockcallbacks.ChooseLockCallbacks
import safefolder.load.SafeFolderFragmentInjector
import cloudstoragecallbacks.CloudStorageCallbacks
import fragmentcallbacks.CopyMoveCloudCallbacks
import app.drive.DriveFragmentCallback
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import app.dropbox.callbacks.UploadListener
import onedrivedi.OneDriveFragment_GeneratedInjector
import imageviewerdi.ImageViewerFragmentInjector
import mediapreviewdi.MediaPreviewFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * MainActivity's component and the fragment component it builds, in one object. Nothing is
 * injected, so each fragment's inject method has nothing to set; view models come from the
 * fragment's default factory (no Hilt view-model keys).
 */
class AppFragmentComponent : GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    FragmentComponentBuilder,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    SplashFragmentInjector,
    AppLanguageFragmentInjector,
    HomeFragmentComponent,
    OthersFragment_GeneratedInjector,
    AllOtherFolderFragment_GeneratedInjector,
    AllDalriRelFolderFragment_GeneratedInjector,
    DownloadComponent,
    SearchFragmentComponent,
    InternalStorageFragmentInjector,
    SdCardFragmentComponent,
    OnFragmentClickD,
    ImagesFragmentComponent,
    AllImageFolderFragmentComponent,
    ImagePreviewFragmentComponent,
    MediaFragmentInjector,
    AllMediaFolderFragmentInjector,
    ChooseLockCallbacks,
    SafeFolderFragmentInjector,
    AudiosFragmentInjector,
    AllAudioFolderFragmentInjector,
    MusicPlayerFragment_GeneratedInjector,
    DocumentsHandler,
    AllDocFolderComponent,
    PdfViewerFragmentComponent,
    DocViewerComponent,
    RecentFragmentComponent,
    FtpServerComponent,
    MediaPlayerFragment_GeneratedInjector,
    CloudStorageCallbacks,
    CopyMoveCloudCallbacks,
    DriveFragmentCallback,
    UploadListener,
    OneDriveFragment_GeneratedInjector,
    ImageViewerFragmentInjector,
    MediaPreviewFragmentInjector {

    /**
     * The entry point FragmentComponentManager asks for; returning this means no separate builder
     * object exists.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this

    /**
     * The fragment argument is ignored, so the component holds no fragment reference.
     */
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    /**
     * Builds nothing; every call returns the same object.
     */
    override fun build(): FragmentComponent = this

    /**
     * An empty key set means no ViewModel is treated as Hilt-made, so the factory from
     * getFragmentFactory in Hilt_SplashFragment leaves creation to the default factory it wraps.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptySet(), null)

    /**
     * Called from Hilt_SplashFragment.onAttach after it sets injected, so it runs at most once per
     * fragment instance and changes nothing.
     */
    override fun injectSplashFragment() {}

    /**
     * Each inject method below follows the same rule: empty, so the matching fragment's attach
     * sets nothing.
     */
    override fun injectAppLanguageFragment() {}

    /**
     * One no-argument override covers every listed interface that declares inject().
     */
    override fun inject() {}

    override fun injectOthersFragment() {}

    override fun injectAllOtherFolderFragment() {}

    override fun injectAllDalriRelFolderFragment() {}
    override fun injectInternalStorageFragment() {}

    override fun injectSdCardFragment() {}

    override fun injectMediaFragment() {}

    override fun injectAllMediaFolderFragment() {}
    override fun injectSafeFolderFragment() {}

    override fun injectSearchFragment() {}
    override fun injectAudiosFragment() {}

    override fun injectAllAudioFolderFragment() {}

    override fun injectMusicPlayerFragment() {}

    override fun injectPDFViewerFragment() {}
    override fun injectRecentFragment() {}

    override fun injectMediaPlayerFragment() {}
    /**
     * The Drive fragment is handed in and neither kept nor used.
     */
    override fun onDriveFragmentAttached(fragment: GoogleDriveFragment) {}
    /**
     * Like the inject methods, onFinished does nothing when called.
     */
    override fun onFinished() {}

    override fun injectOneDriveFragment() {}

    override fun injectImageViewerFragment() {}

    override fun injectMediaPreviewFragment() {}
}
