/*
 * Declares an empty class whose only trait is implementing AccountMarker.
 */
package se.q8.mobileapp.features.account.data.network.bankid.v3

import markers.AccountMarker

class BankIdV3Marker : AccountMarker
