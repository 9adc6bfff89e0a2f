/*
 * Produces query results for a collector and runs the query again once per invalidation signal.
 * CreateFlowLambda gets the collector and passes it, with the database, table names and callable,
 * to FlowCollectLambda through sj.f0_2.c. FlowCollectLambda builds a signal channel and an
 * observer that feeds it. It starts ChannelCollectLambda with a context from g_2, then passes the
 * collector and a result channel to vj.i_2.a. ChannelCollectLambda calls the callable once per
 * signal and hands each value to that result channel. Every invoke goes through create, so each
 * call gets a fresh instance with its own state.
 */
package app.data.room

import java.util.concurrent.Callable
import app.data.room.e0_2
import app.data.room.g_2
import app.data.room.j0_2
import app.data.room.n_2
import kotlin.Unit

class CreateFlowLambda(
    @JvmField val inTransaction: Boolean,
    @JvmField val database: e0_2,
    @JvmField val tableNames: Array<String>,
    @JvmField val callable: Callable<Any?>,
    completion: aj.d_2<in CreateFlowLambda>?
) : cj.j(2, completion as aj.d_2<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Reads the collector that create stored and puts it in FlowCollectLambda's flow field.
     * Whatever sj.f0_2.c returns is passed straight back.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        yi.i_2.b(result)
        val collector = this.collector as vj.f_2<Any?>
        return sj.f0_2.c(
            FlowCollectLambda(inTransaction, database, collector, tableNames, callable, null),
            this
        )
    }

    /**
     * Copies the captured values into a new instance bound to completion and stores value as its
     * collector, which invokeSuspend then reads.
     */
    public override fun create(value: Any?, completion: aj.d_2<*>): aj.d_2<Unit> {
        val flowLambda = CreateFlowLambda(
            inTransaction,
            database,
            tableNames,
            callable,
            completion as aj.d_2<in CreateFlowLambda>?
        )
        flowLambda.collector = value
        return flowLambda as aj.d_2<Unit>
    }

    @JvmField
    var collector: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as aj.d_2<*>) as CreateFlowLambda).invokeSuspend(Unit)
    }

    class FlowCollectLambda(
        @JvmField val inTransaction: Boolean,
        @JvmField val database: e0_2,
        @JvmField val flow: vj.f_2<Any?>,
        @JvmField val tableNames: Array<String>,
        @JvmField val callable: Callable<Any?>,
        completion: aj.d_2<in FlowCollectLambda>?
    ) : cj.j(2, completion as aj.d_2<Any?>?), Function2<Any?, Any?, Any?> {

        public override fun invokeSuspend(result: Any?): Any? {
            val suspended = bj.a_2.COROUTINE_SUSPENDED
            if (this.state == 1) {
                yi.i_2.b(result)
                return Unit
            }
            yi.i_2.b(result)
            val scope = collector as sj.e0_2
            val conflatedChannel = uj.i_2.a<Unit>(-1, null, 6)
            val observer = ChannelCollectLambda.TableInvalidationObserver(tableNames, conflatedChannel)
            // Queues one signal up front, using the same call the observer makes, so the query
            // loop's first pass does not wait on the observer.
            conflatedChannel.r(Unit)
            // context element lookup; the result is not used
            scope.i0().b(j0_2.a)
            val dispatcher = if (inTransaction) g_2.b(database) else g_2.a(database)
            val resultChannel = uj.i_2.a<Any?>(0, null, 7)
            sj.e_2.b(
                scope,
                dispatcher,
                ChannelCollectLambda(database, observer, conflatedChannel, callable, resultChannel, null),
                2
            )
            // Set before the call so that, if vj.i_2.a suspends, resuming takes the state 1 path
            // and returns Unit instead of building new channels.
            this.state = 1
            val emit = vj.i_2.a(flow, resultChannel, true, this)
            if (emit == suspended) {
                return emit
            }
            return Unit
        }

        public override fun create(value: Any?, completion: aj.d_2<*>): aj.d_2<Unit> {
            val flowLambda = FlowCollectLambda(
                inTransaction,
                database,
                flow,
                tableNames,
                callable,
                completion as aj.d_2<in FlowCollectLambda>?
            )
            flowLambda.collector = value
            return flowLambda as aj.d_2<Unit>
        }

        @JvmField
        var collector: Any? = null

        private var state = 0

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (this.create(p1, p2 as aj.d_2<*>) as FlowCollectLambda).invokeSuspend(Unit)
        }

        /**
         * State 0 is first entry, 1 waits on the iterator's a(this), and 2 waits on
         * resultChannel.h. Trace: from 0, give the observer to database.e.a, take the iterator,
         * set 1 and call a. Resumed with true, call next(), run the callable, set 2 and hand the
         * value over. Resumed again, set 1 and call a. A false result ends the loop.
         */
        class ChannelCollectLambda(
            @JvmField val database: e0_2,
            @JvmField val observer: TableInvalidationObserver,
            @JvmField val invalidationChannel: uj.f_2<Unit>,
            @JvmField val callable: Callable<Any?>,
            @JvmField val resultChannel: uj.f_2<Any?>,
            completion: aj.d_2<in ChannelCollectLambda>?
        ) : cj.j(2, completion as aj.d_2<Any?>?), Function2<Any?, Any?, Any?> {

            public override fun invokeSuspend(result: Any?): Any? {
                val suspended = bj.a_2.COROUTINE_SUSPENDED
                if (this.state == 0) {
                    yi.i_2.b(result)
                    this.database.e.a(this.observer)
                }
                try {
                    if (this.state == 0) {
                        this.iterator = this.invalidationChannel.iterator()
                    } else {
                        yi.i_2.b(result)
                    }
                    val element = this.iterator!!
                    // After a resume in state 1, result is the value a(this) produced, so the
                    // check below reads it without calling a again.
                    var hasNext: Any? = result
                    while (true) {
                        if (this.state != 1) {
                            this.state = 1
                            hasNext = element.a(this)
                            if (hasNext == suspended) return suspended
                        }
                        if (!(hasNext as Boolean)) break
                        element.next()
                        val value = this.callable.call()
                        this.state = 2
                        if (this.resultChannel.h(value, this) == suspended) return suspended
                    }
                } catch (th: Throwable) {
                    // Any exit, normal or thrown, passes the observer to database.e.c, pairing the
                    // single e.a call made on first entry.
                    this.database.e.c(this.observer)
                    throw th
                }
                this.database.e.c(this.observer)
                return Unit
            }

            public override fun create(value: Any?, completion: aj.d_2<*>): aj.d_2<Unit> {
                return ChannelCollectLambda(
                    this.database,
                    this.observer,
                    this.invalidationChannel,
                    this.callable,
                    this.resultChannel,
                    completion as aj.d_2<in ChannelCollectLambda>?
                ) as aj.d_2<Unit>
            }

            @JvmField
            var iterator: uj.h_2<Unit>? = null

            private var state = 0

            override fun invoke(p1: Any?, p2: Any?): Any? {
                return (this.create(p1, p2 as aj.d_2<*>) as ChannelCollectLambda).invokeSuspend(Unit)
            }

            /**
             * Ignores which table names reach a(tables). Every call just passes Unit to r on the
             * channel the query loop iterates.
             */
            class TableInvalidationObserver(
                tableNames: Array<String>,
                channel: uj.b_2<Unit>
            ) : n_2.c_2(tableNames) {
                @JvmField
                val channel: uj.f_2<Unit> = channel

                override fun a(tables: Set<String>) {
                    this.channel.r(Unit)
                }
            }
        }
    }
}
