/*
 * Each emit casts the value to the type its kind expects, so a value of another type fails with
 * ClassCastException before anything is forwarded.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.FavoriteGroup
import java.util.HashSet
import java.util.UUID

/**
 * Collector that maps every value before passing it to [downstream].
 * [kind] picks the mapping: 0 wraps a list into a single search results group,
 * 1 turns work spec rows into work info records, anything else unwraps a data store state.
 */
class FlowMapper(
   @JvmField val downstream: paradise.sg.j<Any?>,
   @JvmField val kind: Int,
) : paradise.sg.j<Any?> {
   override suspend fun emit(value: Any?) {
      when (kind) {
         0 -> {
            val favorites = value as List<*>
            // Every list goes under one new group named Search results, so downstream receives a
            // single-entry map.
            val groupModel = FavoriteGroup("Search results", 16)
            downstream.emit(mapOf(groupModel to favorites))
         }

         1 -> {
            val rows = value as List<paradise.u3.k>
            val records = ArrayList<paradise.m3.f0>(rows.size)

            for (workSpec in rows) {
               val state = workSpec.b
               val outputs = workSpec.q
               // An empty output list falls back to paradise.m3.h.b; otherwise only the first
               // output is kept.
               val outputData = if (outputs.isNotEmpty()) outputs[0] else paradise.m3.h.b
               val id = UUID.fromString(workSpec.a_2)
               val tags = HashSet(workSpec.p)
               val workerClassName = workSpec.c
               val attemptCount = workSpec.h
               val generation = workSpec.m
               val constraints = workSpec.g
               val periodicity: paradise.m3.d0?
               val periodStartTime = workSpec.d

               // A nonzero workSpec.e builds the periodicity from e and f; zero leaves it null.
               if (workSpec.e != 0L) {
                  periodicity = paradise.m3.d0(
                     workSpec.e,
                     workSpec.f
                  )
               } else {
                  periodicity = null
               }

               // Rows that are not ENQUEUED get Long.MAX_VALUE as their next run time. For
               // enqueued rows, isActive is true exactly when attemptCount is above 0, and the
               // result of paradise.h.a.i is used.
               val nextRunTimestamp = if (state == paradise.m3.e0.ENQUEUED) {
                  val isActive = state == paradise.m3.e0.ENQUEUED && workSpec.h > 0

                  paradise.h.a.i(
                     isActive, workSpec.h,
                     workSpec.i,
                     workSpec.j,
                     workSpec.k_2,
                     workSpec.l, workSpec.e != 0L,
                     workSpec.d,
                     workSpec.f,
                     workSpec.e, workSpec.n
                  )
               } else {
                  Long.MAX_VALUE
               }

               records.add(
                  paradise.m3.f0(
                     id, state, tags, workerClassName, outputData,
                     attemptCount, generation, constraints, periodStartTime,
                     periodicity, nextRunTimestamp, workSpec.o
                  )
               )
            }

            // The whole converted list is emitted once, in row order, even when it is empty.
            downstream.emit(records)
         }

         else -> {
            val state = value as paradise.z0.z0
            // Only a paradise.z0.d state forwards a value, its b. A paradise.z0.s0 rethrows the b
            // it carries, and every other state throws.
            if (state is paradise.z0.s0) {
               throw state.b
            } else if (state is paradise.z0.d) {
               downstream.emit(state.b)
            } else if (state is paradise.z0.i0 || state is paradise.z0.a1) {
               throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
               throw paradise.a3.c(0.toByte(), 7)
            }
         }
      }
   }
}
