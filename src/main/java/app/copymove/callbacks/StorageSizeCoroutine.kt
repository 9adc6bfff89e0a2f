/*
 * Writes a "used of total GB" label into the binding's size text; a null size leaves the text
 * unchanged.
 */
package app.copymove.callbacks

import app.activity.FormatUtils
import app.binding.CopyMoveBinding
import app.callbacks2.SizeUtils
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

suspend fun StorageSizeCoroutine(
    safeSize: Long?,
    binding: CopyMoveBinding,
    fragment: CopyMoveFragment,
) {
    // Used space is the decimal-formatted size. The total is the fragment's selected size, scaled
    // to a unit and passed through nextPowerOfTwo, followed by the GB string.
    safeSize?.let { size ->
        binding.sizeText.text =
            FormatUtils.formatSizeDecimal(size.toLong()) + " of " +
                    SizeUtils.nextPowerOfTwo(FormatUtils.scaleToUnit(fragment.selectedSize)) + " " + fragment.getString(
                        R.string.gb
                    )
    }
}
