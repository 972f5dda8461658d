/*
 * Shows a titled country picker inside the country-code sheet. Popular countries are passed as the
 * preferred items and the full list as all items, and the current choice comes from
 * selectedCountryState. A click first updates that state and then reports the country to the
 * caller.
 */
package phoneauth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.country.Country
import app.phonenumber.CountryList
import app.qrcode.ColumnInset
import app.selection.ItemList
import theme.AppTypography
import androidx.compose.material3.Text

@Composable
fun PhoneCountryCodeSheetContent(
    uiState: CountryList,
    selectedCountryState: MutableState<Country>,
    onCountrySelected: (Country) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp, top = 80.dp, bottom = 0.dp)
    ) {
        Text(
            text = stringResource(R.string.selectors_choose_pattern),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
            style = AppTypography.current.title
        )
        // The click lambda is remembered and rebuilt only when the state object or the callback
        // changes. Because the state is written before the callback runs, onCountrySelected
        // already sees the new value if it reads selectedCountryState.
        ItemList(
            selectedItem = selectedCountryState.value,
            preferredItems = uiState.popularCountries,
            allItems = uiState.countries,
            onItemClick = remember(selectedCountryState, onCountrySelected) {
                { country: Country ->
                    // The country is stored before it is passed on.
                    selectedCountryState.value = country
                    onCountrySelected(country)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            isEnabled = false
        )
        ColumnInset()
    }
}
