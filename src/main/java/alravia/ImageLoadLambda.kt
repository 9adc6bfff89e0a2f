package alravia

import android.app.Activity
import databinding.PermissionDialogBinding
import com.bumptech.glide.Glide
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Loads the file drawable into the binding's image view using Glide
class ImageLoadLambda(private val binding: PermissionDialogBinding) : (Activity) -> Unit {
    /**
     * The activity argument is unused; Glide is scoped to the binding's root view.
     */
    override fun invoke(activity: Activity) {
        Glide.with(binding.root)
            .load(R.drawable.file)
            .into(binding.imgPermission)
    }
}
