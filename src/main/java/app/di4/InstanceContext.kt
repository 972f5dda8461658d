/*
 * Holds the three values handed to each get call; the last may be null.
 */
package app.di4

import Ab.d_2
import qc.a_2
import tc.b_2

class InstanceContext(val logger: d_2, val scope: b_2, val context: a_2?)
