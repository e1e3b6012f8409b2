/*
 * Chooses one stored value by a fixed integer kind and returns it boxed as a Boolean, Int, Long or
 * nullable String. Each branch first checks the object held in one holder's static t by casting
 * it, then reads a static field of the final type through a(). StatsProvider also implements
 * several interfaces with fixed answers. It also offers a companion lookup that maps an integer id
 * to a ScoreSegment.
 */
package app.darts.ui

import app.darts.ScoreSegment

import darts.model.X01Game

import G8.h

import L5.C_2
import L5.e_2

import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.s4
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.u4_2

import Xa.a_2
import Xa.b_2

/**
 * kind is set once at construction, so a given instance always reads the same source on every call
 * to a().
 */
class StatsProvider(val kind: Int) : a_2, h, e_2, C_2 {
    /**
     * Ignores both arguments and always returns null.
     */
    override fun J(p0: String?, p1: String?): String? {
        return null
    }

    /**
     * The result type depends on kind, so a caller must know which kind it built before casting
     * the returned value.
     */
    override fun a(): Any? {
        when (this.kind) {
            8 -> {
                // The result of the double cast is discarded. It only checks the object held by t
                // and throws ClassCastException if that object is not of the last type.
                r3_2.t.get() as u3_2 as t3_2
                return t3_2.a.a() as Boolean
            }
            9 -> {
                m4_2.t.get() as l4_2 as o4_2
                return o4_2.e.a() as Boolean
            }
            10 -> {
                m4_2.t.get() as l4_2 as o4_2
                return o4_2.g.a() as Boolean
            }
            11 -> {
                q3_2.t.get() as p3_2 as s3_2
                return s3_2.c.a() as Boolean
            }
            12 -> {
                s4.t.get() as r4_2 as u4_2
                return u4_2.b.a() as Boolean
            }
            13 -> {
                U3_2.t.get() as T3_2 as W3_2
                return W3_2.b.a() as Boolean
            }
            14 -> {
                C3_2.t.get() as B3_2 as E3_2
                return E3_2.b.a() as Boolean
            }
            15 -> {
                q3_2.t.get() as p3_2 as s3_2
                return s3_2.b.a() as Boolean
            }
            16 -> {
                O3_2.t.get() as N3_2 as Q3_2
                return Q3_2.a.a() as Boolean
            }
            17 -> {
                l3_2.t.get() as o3_2 as n3_2
                return n3_2.a.a() as Boolean
            }
            18 -> {
                E4_2.t.get() as D4_2 as F4_2
                return F4_2.a.a() as Boolean
            }
            19 -> {
                f3_2.t.get() as i3_2 as h3_2
                // Only this branch narrows the value. toInt keeps the low 32 bits of the Long, so
                // a value above Int.MAX_VALUE wraps.
                return (h3_2.p.a() as Long).toInt()
            }
            20 -> {
                f3_2.t.get() as i3_2 as h3_2
                // The cast to String? lets a null pass through, while the Long and Boolean casts
                // throw on null.
                return h3_2.c0.a() as String?
            }
            21 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.b.a() as Long
            }
            22 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.P.a() as Long
            }
            23 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.F.a() as Long
            }
            24 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.C.a() as Long
            }
            25 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.y.a() as Long
            }
            26 -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.X.a() as Long
            }
            27 -> {
                g4_2.t.get() as f4_2 as i4_2
                return i4_2.a.a() as Boolean
            }
            28 -> {
                g4_2.t.get() as f4_2 as i4_2
                return i4_2.f.a() as String?
            }
            else -> {
                f3_2.t.get() as i3_2 as h3_2
                return h3_2.e.a() as Long
            }
        }
    }

    /**
     * The argument is not used, and every call returns the same shared instance.
     */
    override fun b(p0: String): b_2 {
        return DefaultResult.INSTANCE
    }

    companion object {
        @JvmStatic
        fun fromId(id: Int): ScoreSegment? {
            for (segment in ScoreSegment.entries) {
                if (segment.id == id) {
                    return segment
                }
            }
            return null
        }
    }
}
