/*
 * Dispatches on a mode number to one of twenty small, unrelated jobs, casting subject to the type
 * that mode expects; a subject of the wrong type throws ClassCastException. RealmQuery uses mode 0
 * for its lazy results pointer. The other modes handle clicks, focus requests, scroll positions,
 * update completion, serializer descriptors, HTTP client setup, sync sessions and refreshes of
 * layout and locals. Each call runs one branch synchronously and returns its value, Unit or null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.realm

import android.util.Log
import appupdate.UpdateManager
import appupdate.UpdateRunnable
import appupdate.UpdateService
import builders.DescriptorBuilder
import callbacks.BuildCallback
import collections.MutableVec
import core.Logger
import defaults.EmptyValue
import descriptors.ContextDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.Kinds
import engine.Engine
import engine.EngineConfig
import engine.EngineMode
import failures.UpdateError
import focus.FocusOps
import focus.FocusOrigin
import focus.FocusTargetNode
import gestures.ClickNode
import gestures.CombinedClickNode
import gestures.FocusRequestNode
import gestures.ScrollSpec
import gestures.ScrollerNode
import http.Client
import http.ClientConfig
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import items.ItemSource
import jobs.JobImpl
import jobs.JobKeys
import jobs.ScopeOwner
import layers.LayerHolder
import layers.LayerNode
import layout.LayoutScopeOwner
import layout.SlotInfo
import lazylist.ItemContent
import locals.LocalManager
import locals.LocalSlot
import members.MemberProperties
import members.MemberScope
import meta.Declaration
import modifier.ModifierNode
import node.ActionLambda
import node.CompatNode
import node.DelegatingNode
import node.LayoutNode
import node.Nodes
import platform.Locals
import remote.RemoteSettings
import resolve.Components
import scopes.Scope
import serialization.DescriptorHashes
import serializers.PolymorphicHandler
import setup.SetupBlock
import storage.Storage
import support.Mediator
import sync.SessionOwner
import sync.SettingsBlock
import sync.SyncSession
import tasks.PendingTask
import tasks.TaskSource
import text.TextScrollNode
import transition.DecayAnimation
import transition.ScopeAdapters
import transition.TransitionState
import types.Lists
import units.Density

/** Runs one of several small tasks, chosen by [mode], on [subject]. */
class TaskInvoker(
    val mode: Int,
    val subject: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val arg = subject
        return when (mode) {
            0 -> {
                // Runs find_all on the query's native pointer and wraps the returned address in a
                // new LongPointerWrapper.
                val w = (arg as RealmQuery).queryPointer
                val l = (w as LongPointerWrapper<*>).ptr
                // Reading the field makes sure the interop class is initialized before the native call.
                J_2.a
                LongPointerWrapper<Nothing>(realmcJNI.realm_query_find_all(l))
            }
            1 -> ScopeAdapters.wrap((arg as ScopeOwner).scope())
            2 -> {
                val state = arg as TransitionState
                val x1 = state.child
                // A missing child gives 0; otherwise durationState must hold a Number, whose long
                // value becomes durationNanos.
                state.durationNanos = if (x1 != null) (x1.durationState.value as Number).toLong() else 0L
                Unit
            }
            3 -> {
                val d = arg as MemberScope
                // Resolves each cached declaration against the owner and drops those that resolve
                // to null, so the array can be shorter than the map.
                val ids = (Storage.load(d.owner.declarationsCache, MemberProperties.PROPERTIES[0]) as Map<*, *>).values
                val items = ArrayList<Scope>()
                for (id in ids) {
                    val decoded = (d.context.components as Components).resolver.resolve(d.owner, id as Declaration)
                    if (decoded != null) items.add(decoded)
                }
                Lists.copyOf(items).toTypedArray()
            }
            // Both click modes report true; mode 5 skips the call when onLongClick is null but
            // still returns true.
            4 -> { (arg as ClickNode).onClick.invoke(); true }
            5 -> { (arg as CombinedClickNode).onLongClick?.invoke(); true }
            6 -> {
                // Looks for the first focus target (kind bit 0x400) in this node, its delegates
                // and then its children, and asks it for focus.
                val owner: ModifierNode = arg as FocusRequestNode
                // Phase one searches the requesting node and its delegates, with s as the node
                // under test and stack holding pending delegates.
                var s: ModifierNode? = owner.node
                var stack: MutableVec? = null
                var target: FocusTargetNode? = null
                while (true) {
                    // s becomes null when delegates run out without a target, so the search moves
                    // on to the child nodes.
                    if (s == null) {
                        val self = owner.node
                        if (!self.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Depth-first over the children, using branches as a stack; the last
                        // branch pushed is visited first.
                        val branches = MutableVec(arrayOfNulls<ModifierNode>(16))
                        val child = self.child
                        if (child == null) {
                            Nodes.addChildren(branches, self)
                        } else {
                            branches.add(child)
                        }
                        search@ while (branches.isNotEmpty()) {
                            val first = branches.removeAt(branches.size - 1) as ModifierNode
                            // If first's aggregate kind set lacks the focus bit, the chain is not
                            // searched, and the nodes Nodes.addChildren gives for it are pushed
                            // instead.
                            if ((first.aggregateChildKindSet and 0x400) == 0) {
                                Nodes.addChildren(branches, first)
                                continue
                            }
                            var node: ModifierNode? = first
                            // Walks the chain through child and searches only the first node that
                            // carries the focus bit; the break after that search ends the chain
                            // walk.
                            while (node != null) {
                                if ((node.kindSet and 0x400) != 0) {
                                    var delegates: MutableVec? = null
                                    var current: ModifierNode? = node
                                    while (current != null) {
                                        if (current is FocusTargetNode) {
                                            target = current
                                            break@search
                                        }
                                        if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                            var delegate = current.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    // The first focusing delegate replaces current. From
                                                    // the second one on, current and each later delegate
                                                    // are pushed onto delegates and current is cleared,
                                                    // so they are popped one at a time.
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = MutableVec(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (current != null) {
                                                            delegates.add(current)
                                                            current = null
                                                        }
                                                        delegates.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // With exactly one focusing delegate, the loop checks
                                            // it at once; otherwise the next node comes from the
                                            // delegates stack, and the walk ends when that yields
                                            // null.
                                            if (count == 1) continue
                                        }
                                        current = Nodes.pop(delegates)
                                    }
                                    break
                                }
                                node = node.child
                            }
                        }
                        break
                    }
                    if (s !is FocusTargetNode) {
                        // Same delegate expansion as in phase two, applied to the requesting node
                        // itself before any children are searched.
                        if ((s.kindSet and 0x400) != 0 && s is DelegatingNode) {
                            var delegate = s.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        s = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVec(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (s != null) {
                                            stack.add(s)
                                            s = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) continue
                        }
                        s = Nodes.pop(stack)
                        continue
                    }
                    target = s
                    break
                }
                val focusTarget = target
                // Without a target the result is false; otherwise the result is whatever the
                // chosen focus call returns.
                if (focusTarget == null) {
                    false
                } else if (focusTarget.fetchFocusProperties().canFocus) {
                    FocusOps.requestFocus(focusTarget)
                } else {
                    FocusOps.performRequest(focusTarget, 7, FocusOrigin.DEFAULT)
                }
            }
            7 -> {
                val m = arg as ScrollerNode
                // Returns offset plus position as a Float only when position is past limit and
                // either the orientation isn't 1 or allowed is true; for example, position 120,
                // limit 100 and offset 5 give 125f. Otherwise it returns null.
                if (m.position.getInt() > m.limit.getInt() &&
                    ((m.spec.value as ScrollSpec).orientation != 1 || m.allowed.value as Boolean)
                ) {
                    val position = m.position.getInt()
                    (m.offset() + position).toFloat()
                } else null
            }
            8 -> {
                val e = arg as UpdateManager
                val packageName = e.context.packageName
                val service = e.service
                val listener = service.binding
                // Without a binding, it logs onError(-9) only when the PlayCore tag is loggable at
                // level 6 (Log.ERROR), then fails a new PendingTask with UpdateError(-9).
                if (listener == null) {
                    val args = arrayOf<Any?>(-9)
                    val logger = UpdateService.LOGGER
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", args))
                    }
                    val error = UpdateError(-9)
                    PendingTask().fail(error)
                } else {
                    UpdateService.LOGGER.info("completeUpdate(%s)", arrayOf<Any?>(packageName))
                    // Both runnables share one TaskSource, and the mode-2 runnable wraps the
                    // mode-1 request for this package before it is posted to the listener's
                    // handler.
                    val a = TaskSource()
                    val request = UpdateRunnable(service, a, a, packageName, 1)
                    val b = UpdateRunnable(listener, a, a, request, 2)
                    listener.handler().post(b)
                }
                Unit
            }
            9 -> {
                val local = Locals.DENSITY
                val node = arg as TextScrollNode
                // Reads the density currently in effect for the node, so the rebuilt decay spec
                // follows density at the time this runs.
                val density = Nodes.currentValueOf(node, local) as Density
                node.behavior.spec = DecayAnimation(Mediator(density))
                Unit
            }
            10 -> (arg as LayerHolder).value
            11 -> (arg as LayerNode).compute()
            12 -> {
                val kind = Kinds.POLYMORPHIC
                val params = emptyArray<Descriptor>()
                val d = arg as PolymorphicHandler
                // Builds a polymorphic descriptor with no type parameters, filling it through
                // BuildCallback 29 on the handler, then pairs it with the handler's base class.
                val descriptor = DescriptorBuilder.build(
                    "kotlinx.serialization.Polymorphic", kind, params, BuildCallback(29, d)
                )
                ContextDescriptor(descriptor, d.baseClass)
            }
            13 -> {
                val b = arg as RemoteSettings
                val settings = SettingsBlock(b, 1)
                val setup = SetupBlock(10, settings)
                val content = ClientConfig()
                // The settings block fills a fresh ClientConfig first, so its engine block is
                // known before the engine config is prepared.
                setup.invoke(content)
                val block = content.engineBlock
                Engine.DEFAULTS
                val engineConfig = EngineConfig()
                // The defaults of STANDARD mode and 10 threads are set before the engine block
                // runs, so that block can override them.
                engineConfig.mode = EngineMode.STANDARD
                engineConfig.threadCount = 10
                (block as Function1<Any?, Any?>).invoke(engineConfig)
                val engine = Engine(engineConfig)
                val client = Client(engine, content)
                // The client's context must hold a job, or the !! throws; ActionLambda 13 on the
                // engine is registered to run when that job completes.
                val job = client.coroutineContext.get(JobKeys.JOB)!!
                (job as JobImpl).onCompletion(ActionLambda(13, engine))
                client
            }
            14 -> {
                val s = (arg as SessionOwner).realm
                val pointer = s.reference().dbPointer
                val l = (pointer as LongPointerWrapper<*>).ptr
                J_2.a
                // Gets the sync session for the realm's database pointer and pairs it with the
                // realm that owns it.
                SyncSession(s, LongPointerWrapper<Nothing>(realmcJNI.realm_sync_session_get(l)))
            }
            // Hashes the descriptor together with its own type parameters.
            15 -> { val obj = arg as DescriptorImpl; DescriptorHashes.compute(obj, obj.typeParameters) }
            16 -> {
                val e = (arg as LayoutScopeOwner).state()
                val s = e.root
                val size = s.children().size
                // A mismatch between the recorded slot count and the root's child count, such as 3
                // slots against 4 children, marks every slot dirty and asks for a remeasure unless
                // one is pending; equal counts do nothing.
                if (e.slotCount != size) {
                    for (entry in e.slots.entries) {
                        (entry.value as SlotInfo).dirty = true
                    }
                    if (!s.measureState.measurePending) {
                        LayoutNode.requestRemeasure(s, false, 7)
                    }
                }
                Unit
            }
            17 -> {
                (arg as androidx.compose.foundation.lazy.layout.a_2).j?.let { Nodes.invalidate(it) }
                Unit
            }
            18 -> {
                val j = arg as ItemSource
                ItemContent(j, EmptyValue.INSTANCE)
            }
            else -> {
                val d = arg as LocalManager
                // Cleared first, so a read recorded while flushing can schedule another run.
                d.scheduled = false
                // Every node collected for any key goes into one set, so a node hit by several
                // keys is refreshed only once at the end.
                val set = HashSet<CompatNode>()
                val d1 = d.layoutNodes
                val n = d1.size
                val d2 = d.layoutKeys
                // Entry i of layoutKeys belongs to entry i of layoutNodes; the do-while is guarded
                // by n > 0, so empty vectors are never indexed.
                if (n > 0) {
                    val objects = d1.content
                    var i = 0
                    do {
                        val layoutNode = objects[i] as LayoutNode
                        val key = d2.content[i] as LocalSlot
                        val head = layoutNode.nodes.head as ModifierNode
                        // Detached nodes are skipped, but their entries are still cleared below
                        // like all the others.
                        if (head.isAttached) LocalManager.collect(head, key, set)
                    } while (++i < n)
                }
                d1.clear()
                d2.clear()
                val d4 = d.nodes
                val n2 = d4.size
                val d5 = d.nodeKeys
                // Modifier nodes are paired with nodeKeys by index in the same way as the layout
                // nodes above.
                if (n2 > 0) {
                    val objects = d4.content
                    var j = 0
                    do {
                        val d6 = objects[j] as CompatNode
                        val key = d5.content[j] as LocalSlot
                        if (d6.isAttached) LocalManager.collect(d6, key, set)
                    } while (++j < n2)
                }
                d4.clear()
                d5.clear()
                // Refreshing runs only after both vectors are drained and cleared.
                for (d7 in set) d7.refresh()
                Unit
            }
        }
    }
}
