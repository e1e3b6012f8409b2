package app.audio

import android.content.Context
import android.media.SoundPool
import app.game2.UserPreferences
import app.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

/**
 * Plays sound resources through one SoundPool and shows index and resource messages. Every play
 * and announce call returns early while isMuted is true.
 */
class AudioPlayer(
    val context: Context,
    val preferences: UserPreferences,
) {
    val isMuted = MutableStateFlow(false)

    /**
     * With one stream, a new play can cut off a sound that is still playing instead of mixing with
     * it.
     */
    val soundPool = SoundPool.Builder().setMaxStreams(1).build()
    /**
     * Maps a raw resource id to the sound id SoundPool returned for it. A key present here means
     * the sound can be played directly.
     */
    val loadedSounds = LinkedHashMap<Int, Int>()

    init {
        // This runs on an IO coroutine, so the constructor returns before the work finishes.
        CoroutineScope(Dispatchers.IO).launch(block = InitCoroutine(this, null))
    }

    /**
     * Returns at once; the sequence runs on an IO coroutine, and the caller gets no completion
     * signal.
     */
    fun playSoundPair(resourceId: Int, seconds: Int) {
        if(isMuted.value) return

        CoroutineScope(Dispatchers.IO).launch(block = SequenceAnimationCoroutine(this, resourceId, seconds, null))
    }

    fun playSoundVolume(resourceId: Int, volume: Float) {
        if(isMuted.value) return

        // The first request for a resource only starts loading. SoundPool loads asynchronously, so
        // nothing plays until the load-complete listener fires.
        if(!loadedSounds.containsKey(resourceId)) {
            val soundId = soundPool.load(context, resourceId, 1)
            // SoundPool holds a single load listener, so this replaces any earlier one. Two
            // uncached sounds requested close together share that one slot.
            soundPool.setOnLoadCompleteListener(SoundLoadListener(
                id = soundId,
                x = this,
                resourceId = resourceId,
                volume = volume
            ))
        } else {
            // The key was checked just above and the map's values are non-null, so this cannot
            // fail.
            val id = loadedSounds[resourceId]!!
            // Same volume on both channels, priority 0, no loop and normal rate. SoundPool expects
            // volume in the 0.0 to 1.0 range.
            soundPool.play(id, volume, volume, 0, 0, 1.0f)
        }
    }

    /**
     * Launches and returns right away; the work happens on an IO coroutine.
     */
    fun playSound(resourceId: Int) {
        if(isMuted.value) return

        CoroutineScope(Dispatchers.IO).launch(block = DelayedMessageCoroutine(this, resourceId, null))
    }

    fun playSoundRange(resourceId: Int, range: Int) {
        if(isMuted.value) return

        CoroutineScope(Dispatchers.IO).launch(block = TimedMessageCoroutine(this, resourceId, range, null))
    }

    fun toggleMuted() {
        // The flag is flipped before the save is launched, so the coroutine, which receives this
        // player, can read the new value.
        isMuted.value = !isMuted.value
        CoroutineScope(Dispatchers.IO).launch(block = SaveSettingCoroutine(this, null))
    }

    /**
     * Indexes 0 to 9 map to index_0 to index_9. From 11 on, the names are offset by nine: 11 is
     * index_x2, 12 is index_x3 and 180 is index_x171. A value outside 0 to 180 shows nothing and
     * raises no error.
     */
    fun announceIndex(playerIndex: Int) {
        if(isMuted.value) return

        return when(playerIndex) {
            0 -> ToastUtils.show(this, R.string.index_0)
            1 -> ToastUtils.show(this, R.string.index_1)
            2 -> ToastUtils.show(this, R.string.index_2)
            3 -> ToastUtils.show(this, R.string.index_3)
            4 -> ToastUtils.show(this, R.string.index_4)
            5 -> ToastUtils.show(this, R.string.index_5)
            6 -> ToastUtils.show(this, R.string.index_6)
            7 -> ToastUtils.show(this, R.string.index_7)
            8 -> ToastUtils.show(this, R.string.index_8)
            9 -> ToastUtils.show(this, R.string.index_9)
            // Index 10 uses index_x with no number; the numbered x names start at 11 with
            // index_x2.
            10 -> ToastUtils.show(this, R.string.index_x)
            11 -> ToastUtils.show(this, R.string.index_x2)
            12 -> ToastUtils.show(this, R.string.index_x3)
            13 -> ToastUtils.show(this, R.string.index_x4)
            14 -> ToastUtils.show(this, R.string.index_x5)
            15 -> ToastUtils.show(this, R.string.index_x6)
            16 -> ToastUtils.show(this, R.string.index_x7)
            17 -> ToastUtils.show(this, R.string.index_x8)
            18 -> ToastUtils.show(this, R.string.index_x9)
            19 -> ToastUtils.show(this, R.string.index_x10)
            20 -> ToastUtils.show(this, R.string.index_x11)
            21 -> ToastUtils.show(this, R.string.index_x12)
            22 -> ToastUtils.show(this, R.string.index_x13)
            23 -> ToastUtils.show(this, R.string.index_x14)
            24 -> ToastUtils.show(this, R.string.index_x15)
            25 -> ToastUtils.show(this, R.string.index_x16)
            26 -> ToastUtils.show(this, R.string.index_x17)
            27 -> ToastUtils.show(this, R.string.index_x18)
            28 -> ToastUtils.show(this, R.string.index_x19)
            29 -> ToastUtils.show(this, R.string.index_x20)
            30 -> ToastUtils.show(this, R.string.index_x21)
            31 -> ToastUtils.show(this, R.string.index_x22)
            32 -> ToastUtils.show(this, R.string.index_x23)
            33 -> ToastUtils.show(this, R.string.index_x24)
            34 -> ToastUtils.show(this, R.string.index_x25)
            35 -> ToastUtils.show(this, R.string.index_x26)
            36 -> ToastUtils.show(this, R.string.index_x27)
            37 -> ToastUtils.show(this, R.string.index_x28)
            38 -> ToastUtils.show(this, R.string.index_x29)
            39 -> ToastUtils.show(this, R.string.index_x30)
            40 -> ToastUtils.show(this, R.string.index_x31)
            41 -> ToastUtils.show(this, R.string.index_x32)
            42 -> ToastUtils.show(this, R.string.index_x33)
            43 -> ToastUtils.show(this, R.string.index_x34)
            44 -> ToastUtils.show(this, R.string.index_x35)
            45 -> ToastUtils.show(this, R.string.index_x36)
            46 -> ToastUtils.show(this, R.string.index_x37)
            47 -> ToastUtils.show(this, R.string.index_x38)
            48 -> ToastUtils.show(this, R.string.index_x39)
            49 -> ToastUtils.show(this, R.string.index_x40)
            50 -> ToastUtils.show(this, R.string.index_x41)
            51 -> ToastUtils.show(this, R.string.index_x42)
            52 -> ToastUtils.show(this, R.string.index_x43)
            53 -> ToastUtils.show(this, R.string.index_x44)
            54 -> ToastUtils.show(this, R.string.index_x45)
            55 -> ToastUtils.show(this, R.string.index_x46)
            56 -> ToastUtils.show(this, R.string.index_x47)
            57 -> ToastUtils.show(this, R.string.index_x48)
            58 -> ToastUtils.show(this, R.string.index_x49)
            59 -> ToastUtils.show(this, R.string.index_x50)
            60 -> ToastUtils.show(this, R.string.index_x51)
            61 -> ToastUtils.show(this, R.string.index_x52)
            62 -> ToastUtils.show(this, R.string.index_x53)
            63 -> ToastUtils.show(this, R.string.index_x54)
            64 -> ToastUtils.show(this, R.string.index_x55)
            65 -> ToastUtils.show(this, R.string.index_x56)
            66 -> ToastUtils.show(this, R.string.index_x57)
            67 -> ToastUtils.show(this, R.string.index_x58)
            68 -> ToastUtils.show(this, R.string.index_x59)
            69 -> ToastUtils.show(this, R.string.index_x60)
            70 -> ToastUtils.show(this, R.string.index_x61)
            71 -> ToastUtils.show(this, R.string.index_x62)
            72 -> ToastUtils.show(this, R.string.index_x63)
            73 -> ToastUtils.show(this, R.string.index_x64)
            74 -> ToastUtils.show(this, R.string.index_x65)
            75 -> ToastUtils.show(this, R.string.index_x66)
            76 -> ToastUtils.show(this, R.string.index_x67)
            77 -> ToastUtils.show(this, R.string.index_x68)
            78 -> ToastUtils.show(this, R.string.index_x69)
            79 -> ToastUtils.show(this, R.string.index_x70)
            80 -> ToastUtils.show(this, R.string.index_x71)
            81 -> ToastUtils.show(this, R.string.index_x72)
            82 -> ToastUtils.show(this, R.string.index_x73)
            83 -> ToastUtils.show(this, R.string.index_x74)
            84 -> ToastUtils.show(this, R.string.index_x75)
            85 -> ToastUtils.show(this, R.string.index_x76)
            86 -> ToastUtils.show(this, R.string.index_x77)
            87 -> ToastUtils.show(this, R.string.index_x78)
            88 -> ToastUtils.show(this, R.string.index_x79)
            89 -> ToastUtils.show(this, R.string.index_x80)
            90 -> ToastUtils.show(this, R.string.index_x81)
            91 -> ToastUtils.show(this, R.string.index_x82)
            92 -> ToastUtils.show(this, R.string.index_x83)
            93 -> ToastUtils.show(this, R.string.index_x84)
            94 -> ToastUtils.show(this, R.string.index_x85)
            95 -> ToastUtils.show(this, R.string.index_x86)
            96 -> ToastUtils.show(this, R.string.index_x87)
            97 -> ToastUtils.show(this, R.string.index_x88)
            98 -> ToastUtils.show(this, R.string.index_x89)
            99 -> ToastUtils.show(this, R.string.index_x90)
            100 -> ToastUtils.show(this, R.string.index_x91)
            101 -> ToastUtils.show(this, R.string.index_x92)
            102 -> ToastUtils.show(this, R.string.index_x93)
            103 -> ToastUtils.show(this, R.string.index_x94)
            104 -> ToastUtils.show(this, R.string.index_x95)
            105 -> ToastUtils.show(this, R.string.index_x96)
            106 -> ToastUtils.show(this, R.string.index_x97)
            107 -> ToastUtils.show(this, R.string.index_x98)
            108 -> ToastUtils.show(this, R.string.index_x99)
            109 -> ToastUtils.show(this, R.string.index_x100)
            110 -> ToastUtils.show(this, R.string.index_x101)
            111 -> ToastUtils.show(this, R.string.index_x102)
            112 -> ToastUtils.show(this, R.string.index_x103)
            113 -> ToastUtils.show(this, R.string.index_x104)
            114 -> ToastUtils.show(this, R.string.index_x105)
            115 -> ToastUtils.show(this, R.string.index_x106)
            116 -> ToastUtils.show(this, R.string.index_x107)
            117 -> ToastUtils.show(this, R.string.index_x108)
            118 -> ToastUtils.show(this, R.string.index_x109)
            119 -> ToastUtils.show(this, R.string.index_x110)
            120 -> ToastUtils.show(this, R.string.index_x111)
            121 -> ToastUtils.show(this, R.string.index_x112)
            122 -> ToastUtils.show(this, R.string.index_x113)
            123 -> ToastUtils.show(this, R.string.index_x114)
            124 -> ToastUtils.show(this, R.string.index_x115)
            125 -> ToastUtils.show(this, R.string.index_x116)
            126 -> ToastUtils.show(this, R.string.index_x117)
            127 -> ToastUtils.show(this, R.string.index_x118)
            128 -> ToastUtils.show(this, R.string.index_x119)
            129 -> ToastUtils.show(this, R.string.index_x120)
            130 -> ToastUtils.show(this, R.string.index_x121)
            131 -> ToastUtils.show(this, R.string.index_x122)
            132 -> ToastUtils.show(this, R.string.index_x123)
            133 -> ToastUtils.show(this, R.string.index_x124)
            134 -> ToastUtils.show(this, R.string.index_x125)
            135 -> ToastUtils.show(this, R.string.index_x126)
            136 -> ToastUtils.show(this, R.string.index_x127)
            137 -> ToastUtils.show(this, R.string.index_x128)
            138 -> ToastUtils.show(this, R.string.index_x129)
            139 -> ToastUtils.show(this, R.string.index_x130)
            140 -> ToastUtils.show(this, R.string.index_x131)
            141 -> ToastUtils.show(this, R.string.index_x132)
            142 -> ToastUtils.show(this, R.string.index_x133)
            143 -> ToastUtils.show(this, R.string.index_x134)
            144 -> ToastUtils.show(this, R.string.index_x135)
            145 -> ToastUtils.show(this, R.string.index_x136)
            146 -> ToastUtils.show(this, R.string.index_x137)
            147 -> ToastUtils.show(this, R.string.index_x138)
            148 -> ToastUtils.show(this, R.string.index_x139)
            149 -> ToastUtils.show(this, R.string.index_x140)
            150 -> ToastUtils.show(this, R.string.index_x141)
            151 -> ToastUtils.show(this, R.string.index_x142)
            152 -> ToastUtils.show(this, R.string.index_x143)
            153 -> ToastUtils.show(this, R.string.index_x144)
            154 -> ToastUtils.show(this, R.string.index_x145)
            155 -> ToastUtils.show(this, R.string.index_x146)
            156 -> ToastUtils.show(this, R.string.index_x147)
            157 -> ToastUtils.show(this, R.string.index_x148)
            158 -> ToastUtils.show(this, R.string.index_x149)
            159 -> ToastUtils.show(this, R.string.index_x150)
            160 -> ToastUtils.show(this, R.string.index_x151)
            161 -> ToastUtils.show(this, R.string.index_x152)
            162 -> ToastUtils.show(this, R.string.index_x153)
            163 -> ToastUtils.show(this, R.string.index_x154)
            164 -> ToastUtils.show(this, R.string.index_x155)
            165 -> ToastUtils.show(this, R.string.index_x156)
            166 -> ToastUtils.show(this, R.string.index_x157)
            167 -> ToastUtils.show(this, R.string.index_x158)
            168 -> ToastUtils.show(this, R.string.index_x159)
            169 -> ToastUtils.show(this, R.string.index_x160)
            170 -> ToastUtils.show(this, R.string.index_x161)
            171 -> ToastUtils.show(this, R.string.index_x162)
            172 -> ToastUtils.show(this, R.string.index_x163)
            173 -> ToastUtils.show(this, R.string.index_x164)
            174 -> ToastUtils.show(this, R.string.index_x165)
            175 -> ToastUtils.show(this, R.string.index_x166)
            176 -> ToastUtils.show(this, R.string.index_x167)
            177 -> ToastUtils.show(this, R.string.index_x168)
            178 -> ToastUtils.show(this, R.string.index_x169)
            179 -> ToastUtils.show(this, R.string.index_x170)
            180 -> ToastUtils.show(this, R.string.index_x171)
            else -> {}
        }
    }

    companion object {
        /**
         * Lets Java callers use this as a static method.
         */
        @JvmStatic
        fun announceResource(x: AudioPlayer, resource: Int) {
            if(x.isMuted.value) return

            when(resource) {
                0 -> ToastUtils.show(x, R.string.hungry_1)
                1 -> ToastUtils.show(x, R.string.hungry_2)
                2 -> ToastUtils.show(x, R.string.hungry_3)
                3 -> ToastUtils.show(x, R.string.sick)
                else -> throw Exception("Player index out of bounds")
            }
        }
    }
}
