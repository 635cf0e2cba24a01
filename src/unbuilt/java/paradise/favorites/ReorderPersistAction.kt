/*
 * Runs one FavoriteUpdateAction per (from, to) pair, in list order, through paradise.h.a.U on the
 * favorite DAO's database, giving the target index first.
 */
package paradise.favorites

import paradise.patterndb.FavoriteUpdateAction

class ReorderPersistAction(
    private val pairs: ArrayList<Pair<Int, Int>>,
    private val owner: FavoriteGroupsModel
) {
    suspend fun persist() {
        for ((fromIdx, toIdx) in pairs) {
            val groupDao = owner.database.favoriteDao()
            paradise.h.a.U(
                groupDao.database,
                false, true, FavoriteUpdateAction(toIdx, fromIdx, 0)
            )
        }
    }
}
