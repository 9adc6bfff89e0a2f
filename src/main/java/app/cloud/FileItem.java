/*
 * Mutable holder for one file entry's name, path, selection, directory and hidden flags, and Uri.
 */
package app.cloud;

import android.net.Uri;

public final class FileItem {
    public String name;
    public String path;
    public boolean isSelected;
    public boolean isDirectory;
    public boolean isHidden;
    public Uri uri;
}
