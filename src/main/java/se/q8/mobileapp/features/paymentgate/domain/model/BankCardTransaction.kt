/*
 * Pairs a payment-gate transaction with an EMV bank card so both travel together in a Parcel.
 * Writing delegates to the transaction and then the card, and the creator reads them back in that
 * same order, so the two sequences must stay aligned.
 */
package se.q8.mobileapp.features.paymentgate.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.CardBrand
import app.payments.model.CardModel

data class BankCardTransaction(
	val transaction: Transaction,
	val bankCard: CardModel.EmvCardEntry,
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BankCardTransaction> = BankCardTransactionCreator()

		/**
		 * Placeholder built from Transaction.EMPTY and a card with empty strings and the VISA
		 * brand.
		 */
		val EMPTY =
			BankCardTransaction(Transaction.EMPTY, CardModel.EmvCardEntry("", "", "", "", CardBrand.VISA))
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		transaction.writeToParcel(out, flags)
		bankCard.writeToParcel(out, flags)
	}

	internal class BankCardTransactionCreator : Parcelable.Creator<BankCardTransaction> {
		override fun createFromParcel(parcel: Parcel): BankCardTransaction {
			return BankCardTransaction(
				Transaction.CREATOR.createFromParcel(parcel),
				CardModel.EmvCardEntry.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<BankCardTransaction?> {
			return arrayOfNulls(size)
		}
	}
}
