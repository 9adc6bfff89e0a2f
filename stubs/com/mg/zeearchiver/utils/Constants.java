/* Stand-in for ZeeArchiver's Constants (com.mg.zeearchiver, a p7zip JNI library that no registry
 * serves): see README. Only the update mode the app passes. */
package com.mg.zeearchiver.utils;

public final class Constants {

    private Constants() {
    }

    /** How an archive is updated; kAdd adds the items to it. */
    public enum EEnum {
        kAdd
    }
}
