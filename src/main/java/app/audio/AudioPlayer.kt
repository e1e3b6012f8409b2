/*
 * Plays the game's sound effects and voice lines through one SoundPool, gated by a shared mute
 * flag. Every play method reads isMuted first and returns without doing anything when it is set.
 * Several of them only launch a helper coroutine on Dispatchers.IO and return at once, so the
 * caller never waits for the sound. playSoundVolume loads a resource on first use and registers a
 * per-sample listener in pendingLoads; the single pool-wide load callback set in init looks that
 * listener up and hands it the result. announceIndex and announceResource turn a number into a raw
 * resource id and pass it to playSound.
 */
package app.audio

import android.content.Context
import android.media.SoundPool
import app.game2.UserPreferences
import com.brasator.R
import sound.playSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class AudioPlayer(
    val context: Context,
    val preferences: UserPreferences,
) {
    /**
     * Shared mute state that every play method reads before doing anything else; being a
     * StateFlow, it can also be collected by observers. Within this class only toggleMuted writes
     * it.
     */
    val isMuted = MutableStateFlow(false)

    /**
     * With setMaxStreams(1) the pool plays at most one stream at a time.
     */
    val soundPool = SoundPool.Builder().setMaxStreams(1).build()
    /**
     * Maps a raw resource id to the SoundPool sample id it was loaded as. playSoundVolume plays
     * straight from this map when the key is present and otherwise starts a load.
     */
    val loadedSounds = LinkedHashMap<Int, Int>()

    /**
     * Listeners for loads still in flight, keyed by the sample id that SoundPool.load returned.
     * Access is guarded by the map's own monitor because the load callback and playSoundVolume can
     * run on different threads.
     */
    private val pendingLoads = HashMap<Int, SoundPool.OnLoadCompleteListener>()

    init {
        // Removing the entry before invoking it means each listener fires at most once per sample
        // id. A completion with no matching entry gets null from remove, and the safe call skips
        // it. The listener runs after the lock is released, so its work does not hold up new
        // loads.
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            synchronized(pendingLoads) { pendingLoads.remove(sampleId) }?.onLoadComplete(pool, sampleId, status)
        }
        // Started once for each AudioPlayer at construction; the constructor does not wait for
        // StreakSyncCoroutine to finish.
        CoroutineScope(Dispatchers.IO).launch { StreakSyncCoroutine(this@AudioPlayer).run() }
    }

    fun playSoundPair(resourceId: Int, seconds: Int) {
        if(isMuted.value) return

        // The mute check runs only once, before the launch, so muting afterwards does not stop a
        // coroutine this method has already started; playSoundRange and announceWinner follow the
        // same pattern.
        CoroutineScope(Dispatchers.IO).launch { SequenceAnimationCoroutine(this@AudioPlayer, resourceId, seconds).run() }
    }

    fun playSoundVolume(resourceId: Int, volume: Float) {
        if(isMuted.value) return

        // First use of a resource only starts a load and does not call play here; the requested
        // volume travels with the SoundLoadListener stored for that sample.
        if(!loadedSounds.containsKey(resourceId)) {
            // SoundPool holds a single load listener, so each pending load is kept by its sound id
            // and the shared listener set in init hands the completion to the matching one.
            synchronized(pendingLoads) {
                // load is called inside the lock on purpose: the completion callback also locks
                // pendingLoads, so even if loading finishes at once the callback waits until the
                // listener below is stored and cannot miss it.
                val soundId = soundPool.load(context, resourceId, 1)
                pendingLoads[soundId] = SoundLoadListener(
                    soundId = soundId,
                    owner = this,
                    resId = resourceId,
                    volume = volume
                )
            }
        } else {
            // The !! relies on the containsKey check just above.
            val id = loadedSounds[resourceId]!!
            // Same volume on left and right, priority 0, no loop (0) and normal rate 1.0;
            // SoundPool expects volumes from 0.0 to 1.0.
            soundPool.play(id, volume, volume, 0, 0, 1.0f)
        }
    }

    /**
     * Congratulates the player at playerIndex (0 to 3). Launches and returns right away; the work
     * happens on an IO coroutine. (Named playSound before, a name the plain sound of sound.playSound
     * goes by.)
     */
    fun announceWinner(playerIndex: Int) {
        if(isMuted.value) return

        CoroutineScope(Dispatchers.IO).launch { DelayedMessageCoroutine(this@AudioPlayer, playerIndex).run() }
    }

    fun playSoundRange(resourceId: Int, range: Int) {
        if(isMuted.value) return

        CoroutineScope(Dispatchers.IO).launch { TimedMessageCoroutine(this@AudioPlayer, resourceId, range).run() }
    }

    /**
     * The flag flips before the launch, so play calls made while SaveSettingCoroutine runs already
     * see the new value. The method does not wait for that coroutine.
     */
    fun toggleMuted() {
        isMuted.value = !isMuted.value
        CoroutineScope(Dispatchers.IO).launch { SaveSettingCoroutine(this@AudioPlayer).run() }
    }

    /**
     * Plays the clip for a number from 0 to 180; values outside that range fall to the empty else
     * branch and play nothing.
     */
    fun announceIndex(playerIndex: Int) {
        if(isMuted.value) return

        // 0 to 9 map to index_0 through index_9, and 10 maps to index_x. From 11 on the suffix is
        // the value minus 9: 25 gives index_x16 and 180 gives index_x171, so there is no index_x1.
        return when(playerIndex) {
            0 -> playSound(R.raw.index_0)
            1 -> playSound(R.raw.index_1)
            2 -> playSound(R.raw.index_2)
            3 -> playSound(R.raw.index_3)
            4 -> playSound(R.raw.index_4)
            5 -> playSound(R.raw.index_5)
            6 -> playSound(R.raw.index_6)
            7 -> playSound(R.raw.index_7)
            8 -> playSound(R.raw.index_8)
            9 -> playSound(R.raw.index_9)
            10 -> playSound(R.raw.index_x)
            11 -> playSound(R.raw.index_x2)
            12 -> playSound(R.raw.index_x3)
            13 -> playSound(R.raw.index_x4)
            14 -> playSound(R.raw.index_x5)
            15 -> playSound(R.raw.index_x6)
            16 -> playSound(R.raw.index_x7)
            17 -> playSound(R.raw.index_x8)
            18 -> playSound(R.raw.index_x9)
            19 -> playSound(R.raw.index_x10)
            20 -> playSound(R.raw.index_x11)
            21 -> playSound(R.raw.index_x12)
            22 -> playSound(R.raw.index_x13)
            23 -> playSound(R.raw.index_x14)
            24 -> playSound(R.raw.index_x15)
            25 -> playSound(R.raw.index_x16)
            26 -> playSound(R.raw.index_x17)
            27 -> playSound(R.raw.index_x18)
            28 -> playSound(R.raw.index_x19)
            29 -> playSound(R.raw.index_x20)
            30 -> playSound(R.raw.index_x21)
            31 -> playSound(R.raw.index_x22)
            32 -> playSound(R.raw.index_x23)
            33 -> playSound(R.raw.index_x24)
            34 -> playSound(R.raw.index_x25)
            35 -> playSound(R.raw.index_x26)
            36 -> playSound(R.raw.index_x27)
            37 -> playSound(R.raw.index_x28)
            38 -> playSound(R.raw.index_x29)
            39 -> playSound(R.raw.index_x30)
            40 -> playSound(R.raw.index_x31)
            41 -> playSound(R.raw.index_x32)
            42 -> playSound(R.raw.index_x33)
            43 -> playSound(R.raw.index_x34)
            44 -> playSound(R.raw.index_x35)
            45 -> playSound(R.raw.index_x36)
            46 -> playSound(R.raw.index_x37)
            47 -> playSound(R.raw.index_x38)
            48 -> playSound(R.raw.index_x39)
            49 -> playSound(R.raw.index_x40)
            50 -> playSound(R.raw.index_x41)
            51 -> playSound(R.raw.index_x42)
            52 -> playSound(R.raw.index_x43)
            53 -> playSound(R.raw.index_x44)
            54 -> playSound(R.raw.index_x45)
            55 -> playSound(R.raw.index_x46)
            56 -> playSound(R.raw.index_x47)
            57 -> playSound(R.raw.index_x48)
            58 -> playSound(R.raw.index_x49)
            59 -> playSound(R.raw.index_x50)
            60 -> playSound(R.raw.index_x51)
            61 -> playSound(R.raw.index_x52)
            62 -> playSound(R.raw.index_x53)
            63 -> playSound(R.raw.index_x54)
            64 -> playSound(R.raw.index_x55)
            65 -> playSound(R.raw.index_x56)
            66 -> playSound(R.raw.index_x57)
            67 -> playSound(R.raw.index_x58)
            68 -> playSound(R.raw.index_x59)
            69 -> playSound(R.raw.index_x60)
            70 -> playSound(R.raw.index_x61)
            71 -> playSound(R.raw.index_x62)
            72 -> playSound(R.raw.index_x63)
            73 -> playSound(R.raw.index_x64)
            74 -> playSound(R.raw.index_x65)
            75 -> playSound(R.raw.index_x66)
            76 -> playSound(R.raw.index_x67)
            77 -> playSound(R.raw.index_x68)
            78 -> playSound(R.raw.index_x69)
            79 -> playSound(R.raw.index_x70)
            80 -> playSound(R.raw.index_x71)
            81 -> playSound(R.raw.index_x72)
            82 -> playSound(R.raw.index_x73)
            83 -> playSound(R.raw.index_x74)
            84 -> playSound(R.raw.index_x75)
            85 -> playSound(R.raw.index_x76)
            86 -> playSound(R.raw.index_x77)
            87 -> playSound(R.raw.index_x78)
            88 -> playSound(R.raw.index_x79)
            89 -> playSound(R.raw.index_x80)
            90 -> playSound(R.raw.index_x81)
            91 -> playSound(R.raw.index_x82)
            92 -> playSound(R.raw.index_x83)
            93 -> playSound(R.raw.index_x84)
            94 -> playSound(R.raw.index_x85)
            95 -> playSound(R.raw.index_x86)
            96 -> playSound(R.raw.index_x87)
            97 -> playSound(R.raw.index_x88)
            98 -> playSound(R.raw.index_x89)
            99 -> playSound(R.raw.index_x90)
            100 -> playSound(R.raw.index_x91)
            101 -> playSound(R.raw.index_x92)
            102 -> playSound(R.raw.index_x93)
            103 -> playSound(R.raw.index_x94)
            104 -> playSound(R.raw.index_x95)
            105 -> playSound(R.raw.index_x96)
            106 -> playSound(R.raw.index_x97)
            107 -> playSound(R.raw.index_x98)
            108 -> playSound(R.raw.index_x99)
            109 -> playSound(R.raw.index_x100)
            110 -> playSound(R.raw.index_x101)
            111 -> playSound(R.raw.index_x102)
            112 -> playSound(R.raw.index_x103)
            113 -> playSound(R.raw.index_x104)
            114 -> playSound(R.raw.index_x105)
            115 -> playSound(R.raw.index_x106)
            116 -> playSound(R.raw.index_x107)
            117 -> playSound(R.raw.index_x108)
            118 -> playSound(R.raw.index_x109)
            119 -> playSound(R.raw.index_x110)
            120 -> playSound(R.raw.index_x111)
            121 -> playSound(R.raw.index_x112)
            122 -> playSound(R.raw.index_x113)
            123 -> playSound(R.raw.index_x114)
            124 -> playSound(R.raw.index_x115)
            125 -> playSound(R.raw.index_x116)
            126 -> playSound(R.raw.index_x117)
            127 -> playSound(R.raw.index_x118)
            128 -> playSound(R.raw.index_x119)
            129 -> playSound(R.raw.index_x120)
            130 -> playSound(R.raw.index_x121)
            131 -> playSound(R.raw.index_x122)
            132 -> playSound(R.raw.index_x123)
            133 -> playSound(R.raw.index_x124)
            134 -> playSound(R.raw.index_x125)
            135 -> playSound(R.raw.index_x126)
            136 -> playSound(R.raw.index_x127)
            137 -> playSound(R.raw.index_x128)
            138 -> playSound(R.raw.index_x129)
            139 -> playSound(R.raw.index_x130)
            140 -> playSound(R.raw.index_x131)
            141 -> playSound(R.raw.index_x132)
            142 -> playSound(R.raw.index_x133)
            143 -> playSound(R.raw.index_x134)
            144 -> playSound(R.raw.index_x135)
            145 -> playSound(R.raw.index_x136)
            146 -> playSound(R.raw.index_x137)
            147 -> playSound(R.raw.index_x138)
            148 -> playSound(R.raw.index_x139)
            149 -> playSound(R.raw.index_x140)
            150 -> playSound(R.raw.index_x141)
            151 -> playSound(R.raw.index_x142)
            152 -> playSound(R.raw.index_x143)
            153 -> playSound(R.raw.index_x144)
            154 -> playSound(R.raw.index_x145)
            155 -> playSound(R.raw.index_x146)
            156 -> playSound(R.raw.index_x147)
            157 -> playSound(R.raw.index_x148)
            158 -> playSound(R.raw.index_x149)
            159 -> playSound(R.raw.index_x150)
            160 -> playSound(R.raw.index_x151)
            161 -> playSound(R.raw.index_x152)
            162 -> playSound(R.raw.index_x153)
            163 -> playSound(R.raw.index_x154)
            164 -> playSound(R.raw.index_x155)
            165 -> playSound(R.raw.index_x156)
            166 -> playSound(R.raw.index_x157)
            167 -> playSound(R.raw.index_x158)
            168 -> playSound(R.raw.index_x159)
            169 -> playSound(R.raw.index_x160)
            170 -> playSound(R.raw.index_x161)
            171 -> playSound(R.raw.index_x162)
            172 -> playSound(R.raw.index_x163)
            173 -> playSound(R.raw.index_x164)
            174 -> playSound(R.raw.index_x165)
            175 -> playSound(R.raw.index_x166)
            176 -> playSound(R.raw.index_x167)
            177 -> playSound(R.raw.index_x168)
            178 -> playSound(R.raw.index_x169)
            179 -> playSound(R.raw.index_x170)
            180 -> playSound(R.raw.index_x171)
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun announceResource(x: AudioPlayer, resource: Int) {
            // The mute check comes before the range check, so while muted even an unknown value
            // returns quietly instead of throwing.
            if(x.isMuted.value) return

            // 0 to 2 select hungry_1 to hungry_3 and 3 selects sick; any other value throws.
            when(resource) {
                0 -> x.playSound(R.raw.hungry_1)
                1 -> x.playSound(R.raw.hungry_2)
                2 -> x.playSound(R.raw.hungry_3)
                3 -> x.playSound(R.raw.sick)
                else -> throw Exception("Player index out of bounds")
            }
        }
    }
}
