/* Stand-in for ZeeArchiver's UpdateCallback (com.mg.zeearchiver, a p7zip JNI library that no
 * registry serves): see README. Archive.createArchive calls these as 7-Zip's update callback does. */
package com.mg.zeearchiver;

public interface UpdateCallback {

    void addErrorMessage(String message);

    long startArchive(String name, boolean updating);

    /** Non-zero (E_ABORT) stops the archiver. */
    long checkBreak();

    long scanProgress(long numFolders, long numFiles, String path);

    long setNumFiles(long numFiles);

    /** Total bytes to pack. */
    long setTotal(long total);

    /** Bytes packed so far. */
    long setCompleted(long completeValue);

    long setRatioInfo(long inSize, long outSize);

    /** The next item is about to be packed. */
    long getStream(String name, boolean isAnti);

    long setOperationResult(long operationResult);

    long openCheckBreak();

    long openSetCompleted(long numFiles, long numBytes);
}
