package account.ui
