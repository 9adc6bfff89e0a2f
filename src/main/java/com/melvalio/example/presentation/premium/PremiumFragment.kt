package com.melvalio.example.presentation.premium

import android.app.Activity
import app.binding.PremiumBinding
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import instasaver.videodownloader.photodownloader.repost.view.widgets.ContentViewDialog
import listeners.BillingManager
import app.activity.addBackPressCallback
import app.activity.withActivity

/**
 * The one-time premium purchase: the product and its price as the store gave them to
 * MainActivity's BillingManager, buy (the store's purchase sheet) and the purchase's details.
 * While it is on screen no app-open ad is shown.
 */
class PremiumFragment : BaseFragment<PremiumBinding>(PremiumBinding::inflate) {

    private val billingManager: BillingManager
        get() = (requireActivity() as MainActivity).billingManager

    override fun PremiumBinding.onBindingReady() {
        showProduct()
    }

    override fun PremiumBinding.onViewBound() {
        billingManager.purchaseCallback = BillingCallback(this@PremiumFragment)
        btnBuy.setOnClickListener {
            billingManager.purchaseCallback = BillingCallback(this@PremiumFragment)
            billingManager.launchPurchaseFlow(requireActivity())
        }
        btnDetails.setOnClickListener {
            ContentViewDialog.title = getString(R.string.one_time_detail)
            ContentViewDialog.description = getString(R.string.premium_details)
            ContentViewDialog.callback = PremiumCallback
            ContentViewDialog().show(childFragmentManager, "SubscribeDetails")
        }
        btnBack.setOnClickListener { withActivity(BackPressCallback(this@PremiumFragment)) }
        addBackPressCallback { withActivity(BackPressCallback(this@PremiumFragment)) }
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        showProduct()
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    /** The product's name and price, or that premium is active; buy only while unpaid. */
    fun showProduct() {
        val binding = binding ?: return
        val manager = billingManager
        val details = manager.productDetailsList.firstOrNull()
        binding.tvProduct.text = details?.name ?: getString(R.string.one_time_detail)
        binding.tvPrice.text = when {
            manager.isPurchased -> getString(R.string.premium_active)
            manager.formattedPrice.isNotEmpty() -> manager.formattedPrice
            else -> getString(R.string.premium_price_unavailable)
        }
        binding.btnBuy.isEnabled = !manager.isPurchased
    }

    /** A purchase started here ended: the screen shows the new state and says so. */
    class BillingCallback(private val fragment: PremiumFragment) : BillingManager.PurchaseCallback {
        override fun onPurchaseResult(purchased: Boolean) {
            val activity = fragment.activity ?: return
            activity.runOnUiThread {
                fragment.showProduct()
                ToastUtils.show(
                    activity, 0,
                    activity.getString(if (purchased) R.string.premium_active else R.string.premium_not_purchased)
                )
            }
        }
    }

    /** The details dialog was read: its shared fields are cleared for the next dialog. */
    object PremiumCallback : () -> Unit {
        override fun invoke() {
            ContentViewDialog.title = ""
            ContentViewDialog.description = ""
            ContentViewDialog.callback = null
        }
    }

    /** Back (button or key) leaves the premium screen. */
    class BackPressCallback(private val fragment: PremiumFragment) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            fragment.navigateBack()
        }
    }

    companion object {
        @JvmStatic
        var isShowing = false
    }
}
