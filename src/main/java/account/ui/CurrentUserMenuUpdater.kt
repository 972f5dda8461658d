/*
 * Turns each current-user emission into state on NavigationViewModel. It stores the user, then
 * replaces the whole account menu list with items filtered by membership.
 */
package account.ui

import menu.AccountMenuItem
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.UiText

internal class CurrentUserMenuUpdater(
    private val viewModel: NavigationViewModel,
) : (CurrentUser?) -> Unit {

    override fun invoke(currentUser: CurrentUser?) {
        // Written first, so the membership check below reads the user just received.
        viewModel.currentUser.value = currentUser

        // A null user, meaning no one is signed in, counts as a non-member.
        val isOkMember = viewModel.currentUser.value?.isOkMember ?: false

        // The filter drops an item that is member-only when the user is not a member. It also
        // drops any item with hideOnOldAppVersion set, whatever the membership, because && binds
        // before ||. With the flags as written, only the cards, info and addresses items remain.
        viewModel.items.value = listOf(
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_my_cards), UiText.ResourceText(R.string.menu_item_subtitle_my_cards)),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_my_info), UiText.ResourceText(R.string.menu_item_subtitle_my_info)),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_my_addresses), UiText.ResourceText(R.string.menu_item_subtitle_my_addresses)),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_ok_code), UiText.ResourceText(R.string.menu_item_subtitle_ok_code), isOkMember = true, hideOnOldAppVersion = true),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_ok_card), UiText.ResourceText(R.string.menu_item_subtitle_ok_card), isOkMember = true, hideOnOldAppVersion = true),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_my_orders), UiText.ResourceText(R.string.menu_item_subtitle_my_orders), hideOnOldAppVersion = true),
            AccountMenuItem(UiText.ResourceText(R.string.menu_item_transfer_card_points), UiText.ResourceText(R.string.menu_item_subtitle_transfer_card_points), hideOnOldAppVersion = true)
        )
            .filterNot { it.isOkMember && !isOkMember || it.hideOnOldAppVersion }
    }
}
