package darts.model

/**
 * The X01 start scores, from 101 to 2001 in steps of 100; [score] is the points a leg starts from.
 */
enum class GameSettings(val score: Int) {
    _101(101),
    _201(201),
    _301(301),
    _401(401),
    _501(501),
    _601(601),
    _701(701),
    _801(801),
    _901(901),
    _1001(1001),
    _1101(1101),
    _1201(1201),
    _1301(1301),
    _1401(1401),
    _1501(1501),
    _1601(1601),
    _1701(1701),
    _1801(1801),
    _1901(1901),
    _2001(2001)
}
