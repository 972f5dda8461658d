/*
 * Turns a snapshot that holds a list of vehicle ids into a VehicleIdList, using a Gson JSON round
 * trip into List<Long>, and completes synchronously.
 */
package app.vehicle

import app.network.GsonUtil
import app.vehicle.VehicleObservers.VehicleIdList
import com.google.firebase.database.DataSnapshot
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal object VehicleIdListParser :
    (DataSnapshot, (VehicleIdList) -> Unit) -> Unit {
    override fun invoke(dataSnapshot: DataSnapshot, complete: (VehicleIdList) -> Unit) {
        val list: VehicleIdList
        // A null value, or any snapshot that arrives during disposal, still completes with an
        // empty list. That way the update callback always fires.
        if (dataSnapshot.value != null && !VehicleObservers.disposing) {
            val typeToken = object : TypeToken<List<Long>>() {}.type
            val gson: Gson = GsonUtil.GSON
            list = VehicleIdList(gson.fromJson(gson.toJson(dataSnapshot.value), typeToken))
        } else {
            list = VehicleIdList(emptyList())
        }
        complete(list)
    }
}
