package app.download

import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.Metadata

/** Every entry of the Dropbox folder at path, reading the listing's further pages while it has more. */
fun DbxClientV2.listWholeFolder(path: String?): ArrayList<Metadata> {
    var result = files().listFolder(path)
    val all = ArrayList<Metadata>(result.entries)
    while (result.hasMore) {
        result = files().listFolderContinue(result.cursor)
        all.addAll(result.entries)
    }
    return all
}
