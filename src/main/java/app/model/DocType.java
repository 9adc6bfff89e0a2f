/*
 * Enum giving each document kind its icon drawable, tint colour and small icon drawable, read
 * through the three public fields.
 */
package app.model;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

public enum DocType {
    PDF(R.drawable.ic_doc_pdf,R.color.doc_pdf,R.drawable.ic_doc_pdf_six),
    DOCX(R.drawable.ic_doc_docx,R.color.doc_docx,R.drawable.ic_doc_docx_six),
    PPTX(R.drawable.ic_doc_pptx,R.color.doc_pptx,R.drawable.ic_doc_pptx_six),
    XLSX(R.drawable.ic_doc_xlsx,R.color.doc_xlsx,R.drawable.ic_doc_xlsx_six),
    /**
     * APK, ZIP and OTHERS reuse the same drawable for both icon sizes, so changing one changes
     * both.
     */
    APK(R.drawable.ic_apk,R.color.doc_apk,R.drawable.ic_apk),
    ZIP(R.drawable.ic_doc_zip,R.color.doc_zip,R.drawable.ic_doc_zip),
    OTHERS(R.drawable.ic_doc_others,R.color.doc_other,R.drawable.ic_doc_others),
    TXT(R.drawable.ic_doc_txt,R.color.doc_txt,R.drawable.ic_doc_txt_six);

    public final int iconRes;
    public final int colorRes;
    public final int smallIconRes;

    /**
     * Arguments in each constant follow the order icon, colour, small icon.
     */
    DocType(int iconRes, int colorRes, int smallIconRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.smallIconRes = smallIconRes;
    }
}
