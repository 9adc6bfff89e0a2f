/*
 * Value type for a cloud entry that holds only a directory flag and a child count; equality and
 * hashing both derive from those two fields alone.
 */
package app.cloud;

import app.ui.base.FileItem;

import org.jetbrains.annotations.NotNull;

public final class CloudNode extends FileItem {
    public final boolean isDir;
    public final int     childCount;

    /**
     * A fresh node is a directory with no children.
     */
    public CloudNode() {
        this.isDir      = true;
        this.childCount = 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Cloud(isDir=" + this.isDir + ", childCount=" + this.childCount + ')';
    }

    @Override
    public final int hashCode() {
        // A directory adds 31 to its child count, so the default node hashes to 31.
        return Integer.hashCode(this.childCount) +
                ((this.isDir ? 1 : 0) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudNode)) return false;
        CloudNode cloudNode = (CloudNode) other;
        if (this.isDir != cloudNode.isDir) return false;
        return this.childCount == cloudNode.childCount;
    }
}
