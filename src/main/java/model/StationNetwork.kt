package model

import androidx.annotation.DrawableRes
import se.q8.mobileapp.R

/**
 * The networks a station can belong to, each with its map marker and its larger selected marker.
 */
enum class StationNetwork(@DrawableRes val iconResId: Int, @DrawableRes val selectedIconResId: Int) {
    Q8(R.drawable.ic_network_q8, R.drawable.ic_network_q8_selected),
    F24(R.drawable.ic_network_f24, R.drawable.ic_network_f24_selected),
    IDS(R.drawable.ic_network_ids, R.drawable.ic_network_ids_selected),
    OKQ8(R.drawable.ic_network_okq8, R.drawable.ic_network_okq8_selected),
    TANKA(R.drawable.ic_network_tanka, R.drawable.ic_network_tanka_selected),
}
