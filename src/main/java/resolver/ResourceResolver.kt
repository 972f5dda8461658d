package resolver

import android.content.Context

/** Gives the repository the context it reads string and drawable resources from. */
class ResourceResolver(val context: Context)
