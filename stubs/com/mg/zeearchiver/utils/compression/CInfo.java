/* Stand-in for ZeeArchiver's CInfo (com.mg.zeearchiver, a p7zip JNI library that no registry
 * serves): see README. The settings of one compression, as the app fills them in and hands them
 * to Archive.createArchive; files is the list of paths to pack. */
package com.mg.zeearchiver.utils.compression;

import com.mg.zeearchiver.utils.Constants.EEnum;

public class CInfo {
    public String[] files = new String[0];
    public EEnum UpdateMode;
    public boolean SolidIsSpecified;
    public boolean MultiThreadIsAllowed;
    public long SolidBlockSize;
    public int Level;
    public String Method = "";
    public int Dictionary;
    public boolean OrderMode;
    public int Order;
    public String EncryptionMethod = "";
    public boolean SFXMode;
    public boolean OpenShareForWrite;
    public String ArchiveName;
    public int FormatIndex;
    public String Password = "";
    public boolean EncryptHeadersIsAllowed;
    public boolean EncryptHeaders;
}
