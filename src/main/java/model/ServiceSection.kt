package model

import androidx.annotation.DrawableRes

/** One group of a station's services (wash, charge, fuel ...) with its tags. */
data class ServiceSection(@DrawableRes val icon: Int, val title: String, val tags: List<ServiceTag>)

/** One service code of a station: the section it came from, the code and its label. */
data class ServiceTag(val mainValue: String, val value: String, val name: String)
