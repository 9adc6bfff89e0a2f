package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Stands in for barteksc's android-pdf-viewer (not on Maven Central): the document's pages one
 * under the other, each drawn by the platform's PdfRenderer at the view's width, white on black
 * in night mode. Load a file with fromFile(file)...load(); jumpTo(page) shows a page.
 */
public class PDFView extends RecyclerView {

    /** Told the page shown (from 0) and the number of pages, on load and while scrolling. */
    public interface OnPageChangeListener {
        void onPageChanged(int page, int pageCount);
    }

    /** Told why a document could not be opened. */
    public interface OnErrorListener {
        void onError(Throwable t);
    }

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private boolean nightMode;
    private int currentPage = -1;
    private OnPageChangeListener onPageChange;
    private File file;

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                if (first != NO_POSITION) pageShown(first);
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file shown, or null. */
    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public int getCurrentPage() {
        return Math.max(currentPage, 0);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /** Shows page (from 0); a page outside the document is ignored. */
    public void jumpTo(int page) {
        if (page < 0 || page >= getPageCount()) return;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(page, 0);
        pageShown(page);
    }

    /** Closes the document. */
    public void recycle() {
        setAdapter(null);
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
        currentPage = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    private void pageShown(int page) {
        if (page == currentPage) return;
        currentPage = page;
        if (onPageChange != null) onPageChange.onPageChanged(page, getPageCount());
    }

    /** Draws page into a bitmap as wide as the view, keeping the page's proportions. */
    Bitmap render(int page) {
        PdfRenderer.Page source = renderer.openPage(page);
        int width = getWidth() > 0 ? getWidth() : source.getWidth();
        int height = Math.max(1, Math.round(width * (float) source.getHeight() / source.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        source.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        source.close();
        return bitmap;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean night;
        private OnPageChangeListener pageChange;
        private OnErrorListener error;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator nightMode(boolean night) {
            this.night = night;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.error = listener;
            return this;
        }

        /** Opens the file and shows defaultPage; on failure onError is told and nothing shows. */
        public void load() {
            recycle();
            PDFView.this.file = file;
            nightMode = night;
            onPageChange = pageChange;
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
            } catch (Exception e) {
                recycle();
                if (error != null) error.onError(e);
                return;
            }
            setAdapter(new PagesAdapter());
            jumpTo(Math.min(Math.max(defaultPage, 0), getPageCount() - 1));
        }
    }

    private static final ColorMatrixColorFilter INVERT = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0}));

    private class PagesAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setAdjustViewBounds(true);
            page.setPadding(0, 0, 0, 8);
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            page.setImageBitmap(render(position));
            page.setColorFilter(nightMode ? INVERT : null);
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
