/*
 * Keeps a fixed table of int identifiers as public static final fields, named by letter case,
 * letter and an optional digit suffix, with no methods and no state besides these values. The
 * static initializer stores one hexadecimal literal per field when the class is first initialized.
 * No assignment reads another field, so the order of the stores has no effect on the results.
 * Every literal here begins with 0x7f0b, so the fields differ only in their low sixteen bits.
 */
package app.resources;

/**
 * Marked final, so it cannot be subclassed. With no constructor declared, Java supplies a public
 * no-argument one, but an instance carries no data because every member is static, so readers
 * refer to the fields through the class name.
 */
public final class ResourceIdsGroupD {

    /**
     * Declared without an initializer, so this is a blank final that the compiler requires the
     * static block to assign exactly once; adding a field without a matching store, or storing it
     * twice, fails to compile. Because the value does not come from a constant expression at the
     * declaration, it is not a compile-time constant. Other classes read it at run time instead of
     * copying the number, so changing a literal here reaches them without recompiling them, and
     * the field cannot serve as a switch case label or an annotation value.
     */
    public static final int resIdUpperA;
    /**
     * For upper-case letters the numbered variants run from 0 to 6 after the unsuffixed base
     * field, giving eight fields per letter from A to Z. Code that walks the suffixes of this half
     * of the table has to stop at 6.
     */
    public static final int resIdUpperA0;
    public static final int resIdUpperA1;
    public static final int resIdUpperA2;
    public static final int resIdUpperA3;
    public static final int resIdUpperA4;
    public static final int resIdUpperA5;
    public static final int resIdUpperA6;
    /**
     * The first read of any field from another class triggers initialization of this class, which
     * runs the whole static block once; later reads see the stored values directly.
     */
    public static final int resIdUpperB;
    public static final int resIdUpperB0;
    public static final int resIdUpperB1;
    public static final int resIdUpperB2;
    public static final int resIdUpperB3;
    public static final int resIdUpperB4;
    public static final int resIdUpperB5;
    public static final int resIdUpperB6;
    public static final int resIdUpperC;
    public static final int resIdUpperC0;
    public static final int resIdUpperC1;
    public static final int resIdUpperC2;
    public static final int resIdUpperC3;
    public static final int resIdUpperC4;
    public static final int resIdUpperC5;
    public static final int resIdUpperC6;
    public static final int resIdUpperD;
    public static final int resIdUpperD0;
    public static final int resIdUpperD1;
    public static final int resIdUpperD2;
    public static final int resIdUpperD3;
    public static final int resIdUpperD4;
    public static final int resIdUpperD5;
    public static final int resIdUpperD6;
    public static final int resIdUpperE;
    public static final int resIdUpperE0;
    public static final int resIdUpperE1;
    public static final int resIdUpperE2;
    public static final int resIdUpperE3;
    public static final int resIdUpperE4;
    public static final int resIdUpperE5;
    public static final int resIdUpperE6;
    public static final int resIdUpperF;
    public static final int resIdUpperF0;
    public static final int resIdUpperF1;
    public static final int resIdUpperF2;
    public static final int resIdUpperF3;
    public static final int resIdUpperF4;
    public static final int resIdUpperF5;
    public static final int resIdUpperF6;
    public static final int resIdUpperG;
    public static final int resIdUpperG0;
    public static final int resIdUpperG1;
    public static final int resIdUpperG2;
    public static final int resIdUpperG3;
    public static final int resIdUpperG4;
    public static final int resIdUpperG5;
    public static final int resIdUpperG6;
    public static final int resIdUpperH;
    public static final int resIdUpperH0;
    public static final int resIdUpperH1;
    public static final int resIdUpperH2;
    public static final int resIdUpperH3;
    public static final int resIdUpperH4;
    public static final int resIdUpperH5;
    public static final int resIdUpperH6;
    public static final int resIdUpperI;
    public static final int resIdUpperI0;
    public static final int resIdUpperI1;
    public static final int resIdUpperI2;
    public static final int resIdUpperI3;
    public static final int resIdUpperI4;
    public static final int resIdUpperI5;
    public static final int resIdUpperI6;
    public static final int resIdUpperJ;
    public static final int resIdUpperJ0;
    public static final int resIdUpperJ1;
    public static final int resIdUpperJ2;
    public static final int resIdUpperJ3;
    public static final int resIdUpperJ4;
    public static final int resIdUpperJ5;
    public static final int resIdUpperJ6;
    public static final int resIdUpperK;
    public static final int resIdUpperK0;
    public static final int resIdUpperK1;
    public static final int resIdUpperK2;
    public static final int resIdUpperK3;
    public static final int resIdUpperK4;
    public static final int resIdUpperK5;
    public static final int resIdUpperK6;
    public static final int resIdUpperL;
    public static final int resIdUpperL0;
    public static final int resIdUpperL1;
    public static final int resIdUpperL2;
    public static final int resIdUpperL3;
    public static final int resIdUpperL4;
    public static final int resIdUpperL5;
    public static final int resIdUpperL6;
    public static final int resIdUpperM;
    public static final int resIdUpperM0;
    public static final int resIdUpperM1;
    public static final int resIdUpperM2;
    public static final int resIdUpperM3;
    public static final int resIdUpperM4;
    public static final int resIdUpperM5;
    public static final int resIdUpperM6;
    public static final int resIdUpperN;
    public static final int resIdUpperN0;
    public static final int resIdUpperN1;
    public static final int resIdUpperN2;
    public static final int resIdUpperN3;
    public static final int resIdUpperN4;
    public static final int resIdUpperN5;
    public static final int resIdUpperN6;
    public static final int resIdUpperO;
    public static final int resIdUpperO0;
    public static final int resIdUpperO1;
    public static final int resIdUpperO2;
    public static final int resIdUpperO3;
    public static final int resIdUpperO4;
    public static final int resIdUpperO5;
    public static final int resIdUpperO6;
    public static final int resIdUpperP;
    public static final int resIdUpperP0;
    public static final int resIdUpperP1;
    public static final int resIdUpperP2;
    public static final int resIdUpperP3;
    public static final int resIdUpperP4;
    public static final int resIdUpperP5;
    public static final int resIdUpperP6;
    public static final int resIdUpperQ;
    public static final int resIdUpperQ0;
    public static final int resIdUpperQ1;
    public static final int resIdUpperQ2;
    public static final int resIdUpperQ3;
    public static final int resIdUpperQ4;
    public static final int resIdUpperQ5;
    public static final int resIdUpperQ6;
    public static final int resIdUpperR;
    public static final int resIdUpperR0;
    public static final int resIdUpperR1;
    public static final int resIdUpperR2;
    public static final int resIdUpperR3;
    public static final int resIdUpperR4;
    public static final int resIdUpperR5;
    public static final int resIdUpperR6;
    public static final int resIdUpperS;
    public static final int resIdUpperS0;
    public static final int resIdUpperS1;
    public static final int resIdUpperS2;
    public static final int resIdUpperS3;
    public static final int resIdUpperS4;
    public static final int resIdUpperS5;
    public static final int resIdUpperS6;
    public static final int resIdUpperT;
    public static final int resIdUpperT0;
    public static final int resIdUpperT1;
    public static final int resIdUpperT2;
    public static final int resIdUpperT3;
    public static final int resIdUpperT4;
    public static final int resIdUpperT5;
    public static final int resIdUpperT6;
    public static final int resIdUpperU;
    public static final int resIdUpperU0;
    public static final int resIdUpperU1;
    public static final int resIdUpperU2;
    public static final int resIdUpperU3;
    public static final int resIdUpperU4;
    public static final int resIdUpperU5;
    public static final int resIdUpperU6;
    public static final int resIdUpperV;
    public static final int resIdUpperV0;
    public static final int resIdUpperV1;
    public static final int resIdUpperV2;
    public static final int resIdUpperV3;
    public static final int resIdUpperV4;
    public static final int resIdUpperV5;
    public static final int resIdUpperV6;
    public static final int resIdUpperW;
    public static final int resIdUpperW0;
    public static final int resIdUpperW1;
    public static final int resIdUpperW2;
    public static final int resIdUpperW3;
    public static final int resIdUpperW4;
    public static final int resIdUpperW5;
    public static final int resIdUpperW6;
    public static final int resIdUpperX;
    public static final int resIdUpperX0;
    public static final int resIdUpperX1;
    public static final int resIdUpperX2;
    public static final int resIdUpperX3;
    public static final int resIdUpperX4;
    public static final int resIdUpperX5;
    public static final int resIdUpperX6;
    public static final int resIdUpperY;
    public static final int resIdUpperY0;
    public static final int resIdUpperY1;
    public static final int resIdUpperY2;
    public static final int resIdUpperY3;
    public static final int resIdUpperY4;
    public static final int resIdUpperY5;
    public static final int resIdUpperY6;
    public static final int resIdUpperZ;
    public static final int resIdUpperZ0;
    public static final int resIdUpperZ1;
    public static final int resIdUpperZ2;
    public static final int resIdUpperZ3;
    public static final int resIdUpperZ4;
    public static final int resIdUpperZ5;
    public static final int resIdUpperZ6;

    /**
     * Lower-case fields follow a different layout from the upper-case ones. Letters A through O
     * run from suffix 0 to 7 with nine fields each, while letters P through Z stop at 6 with eight
     * fields each.
     */
    public static final int resIdLowerA;
    public static final int resIdLowerA0;
    public static final int resIdLowerA1;
    public static final int resIdLowerA2;
    public static final int resIdLowerA3;
    public static final int resIdLowerA4;
    public static final int resIdLowerA5;
    public static final int resIdLowerA6;
    /**
     * resIdLowerA7 is the first field with suffix 7. No upper-case letter has a field with that
     * suffix, so pairing upper and lower fields by suffix leaves this one without a partner.
     */
    public static final int resIdLowerA7;
    public static final int resIdLowerB;
    public static final int resIdLowerB0;
    public static final int resIdLowerB1;
    public static final int resIdLowerB2;
    public static final int resIdLowerB3;
    public static final int resIdLowerB4;
    public static final int resIdLowerB5;
    public static final int resIdLowerB6;
    public static final int resIdLowerB7;
    public static final int resIdLowerC;
    public static final int resIdLowerC0;
    public static final int resIdLowerC1;
    public static final int resIdLowerC2;
    public static final int resIdLowerC3;
    public static final int resIdLowerC4;
    public static final int resIdLowerC5;
    public static final int resIdLowerC6;
    public static final int resIdLowerC7;
    public static final int resIdLowerD;
    public static final int resIdLowerD0;
    public static final int resIdLowerD1;
    public static final int resIdLowerD2;
    public static final int resIdLowerD3;
    public static final int resIdLowerD4;
    public static final int resIdLowerD5;
    public static final int resIdLowerD6;
    public static final int resIdLowerD7;
    public static final int resIdLowerE;
    public static final int resIdLowerE0;
    public static final int resIdLowerE1;
    public static final int resIdLowerE2;
    public static final int resIdLowerE3;
    public static final int resIdLowerE4;
    public static final int resIdLowerE5;
    public static final int resIdLowerE6;
    public static final int resIdLowerE7;
    public static final int resIdLowerF;
    public static final int resIdLowerF0;
    public static final int resIdLowerF1;
    public static final int resIdLowerF2;
    public static final int resIdLowerF3;
    public static final int resIdLowerF4;
    public static final int resIdLowerF5;
    public static final int resIdLowerF6;
    public static final int resIdLowerF7;
    public static final int resIdLowerG;
    public static final int resIdLowerG0;
    public static final int resIdLowerG1;
    public static final int resIdLowerG2;
    public static final int resIdLowerG3;
    public static final int resIdLowerG4;
    public static final int resIdLowerG5;
    public static final int resIdLowerG6;
    public static final int resIdLowerG7;
    public static final int resIdLowerH;
    public static final int resIdLowerH0;
    public static final int resIdLowerH1;
    public static final int resIdLowerH2;
    public static final int resIdLowerH3;
    public static final int resIdLowerH4;
    public static final int resIdLowerH5;
    public static final int resIdLowerH6;
    public static final int resIdLowerH7;
    public static final int resIdLowerI;
    public static final int resIdLowerI0;
    public static final int resIdLowerI1;
    public static final int resIdLowerI2;
    public static final int resIdLowerI3;
    public static final int resIdLowerI4;
    public static final int resIdLowerI5;
    public static final int resIdLowerI6;
    public static final int resIdLowerI7;
    public static final int resIdLowerJ;
    public static final int resIdLowerJ0;
    public static final int resIdLowerJ1;
    public static final int resIdLowerJ2;
    public static final int resIdLowerJ3;
    public static final int resIdLowerJ4;
    public static final int resIdLowerJ5;
    public static final int resIdLowerJ6;
    public static final int resIdLowerJ7;
    public static final int resIdLowerK;
    public static final int resIdLowerK0;
    public static final int resIdLowerK1;
    public static final int resIdLowerK2;
    public static final int resIdLowerK3;
    public static final int resIdLowerK4;
    public static final int resIdLowerK5;
    public static final int resIdLowerK6;
    public static final int resIdLowerK7;
    public static final int resIdLowerL;
    public static final int resIdLowerL0;
    public static final int resIdLowerL1;
    public static final int resIdLowerL2;
    public static final int resIdLowerL3;
    public static final int resIdLowerL4;
    public static final int resIdLowerL5;
    public static final int resIdLowerL6;
    public static final int resIdLowerL7;
    public static final int resIdLowerM;
    public static final int resIdLowerM0;
    public static final int resIdLowerM1;
    public static final int resIdLowerM2;
    public static final int resIdLowerM3;
    public static final int resIdLowerM4;
    public static final int resIdLowerM5;
    public static final int resIdLowerM6;
    public static final int resIdLowerM7;
    public static final int resIdLowerN;
    public static final int resIdLowerN0;
    public static final int resIdLowerN1;
    public static final int resIdLowerN2;
    public static final int resIdLowerN3;
    public static final int resIdLowerN4;
    public static final int resIdLowerN5;
    public static final int resIdLowerN6;
    public static final int resIdLowerN7;
    public static final int resIdLowerO;
    public static final int resIdLowerO0;
    public static final int resIdLowerO1;
    public static final int resIdLowerO2;
    public static final int resIdLowerO3;
    public static final int resIdLowerO4;
    public static final int resIdLowerO5;
    public static final int resIdLowerO6;
    public static final int resIdLowerO7;
    /**
     * From P onward the lower-case letters have no suffix 7 field: there is no resIdLowerP7, so
     * any code that names suffix 7 for these letters does not compile.
     */
    public static final int resIdLowerP;
    public static final int resIdLowerP0;
    public static final int resIdLowerP1;
    public static final int resIdLowerP2;
    public static final int resIdLowerP3;
    public static final int resIdLowerP4;
    public static final int resIdLowerP5;
    public static final int resIdLowerP6;
    public static final int resIdLowerQ;
    public static final int resIdLowerQ0;
    public static final int resIdLowerQ1;
    public static final int resIdLowerQ2;
    public static final int resIdLowerQ3;
    public static final int resIdLowerQ4;
    public static final int resIdLowerQ5;
    public static final int resIdLowerQ6;
    public static final int resIdLowerR;
    public static final int resIdLowerR0;
    public static final int resIdLowerR1;
    public static final int resIdLowerR2;
    public static final int resIdLowerR3;
    public static final int resIdLowerR4;
    public static final int resIdLowerR5;
    public static final int resIdLowerR6;
    public static final int resIdLowerS;
    public static final int resIdLowerS0;
    public static final int resIdLowerS1;
    public static final int resIdLowerS2;
    public static final int resIdLowerS3;
    public static final int resIdLowerS4;
    public static final int resIdLowerS5;
    public static final int resIdLowerS6;
    public static final int resIdLowerT;
    public static final int resIdLowerT0;
    public static final int resIdLowerT1;
    public static final int resIdLowerT2;
    public static final int resIdLowerT3;
    public static final int resIdLowerT4;
    public static final int resIdLowerT5;
    public static final int resIdLowerT6;
    public static final int resIdLowerU;
    public static final int resIdLowerU0;
    public static final int resIdLowerU1;
    public static final int resIdLowerU2;
    public static final int resIdLowerU3;
    public static final int resIdLowerU4;
    public static final int resIdLowerU5;
    public static final int resIdLowerU6;
    public static final int resIdLowerV;
    public static final int resIdLowerV0;
    public static final int resIdLowerV1;
    public static final int resIdLowerV2;
    public static final int resIdLowerV3;
    public static final int resIdLowerV4;
    public static final int resIdLowerV5;
    public static final int resIdLowerV6;
    public static final int resIdLowerW;
    public static final int resIdLowerW0;
    public static final int resIdLowerW1;
    public static final int resIdLowerW2;
    public static final int resIdLowerW3;
    public static final int resIdLowerW4;
    public static final int resIdLowerW5;
    public static final int resIdLowerW6;
    public static final int resIdLowerX;
    public static final int resIdLowerX0;
    public static final int resIdLowerX1;
    public static final int resIdLowerX2;
    public static final int resIdLowerX3;
    public static final int resIdLowerX4;
    public static final int resIdLowerX5;
    public static final int resIdLowerX6;
    public static final int resIdLowerY;
    public static final int resIdLowerY0;
    public static final int resIdLowerY1;
    public static final int resIdLowerY2;
    public static final int resIdLowerY3;
    public static final int resIdLowerY4;
    public static final int resIdLowerY5;
    public static final int resIdLowerY6;
    public static final int resIdLowerZ;
    public static final int resIdLowerZ0;
    public static final int resIdLowerZ1;
    public static final int resIdLowerZ2;
    public static final int resIdLowerZ3;
    public static final int resIdLowerZ4;
    public static final int resIdLowerZ5;
    public static final int resIdLowerZ6;

    static {
        // Worked value: 0x7f0b0000 is 2131427328 in decimal, and adding the low part 0xb1, which
        // is 177, gives 2131427505 for resIdUpperA. The top byte 0x7f leaves the sign bit clear,
        // so this and every other literal in the block is a positive int and sorts as expected
        // under ordinary signed comparison.
        resIdUpperA = 0x7f0b00b1;
        // Within letter A the values climb with the suffix: 0x00b1, 0x0187, 0x03a7, 0x04e4,
        // 0x063d, 0x0795, 0x08eb and 0x0943. The steps are uneven, such as 214 from the base to
        // suffix 0 (391 minus 177), so no suffix can be computed from the base by a fixed offset.
        resIdUpperA0 = 0x7f0b0187;
        resIdUpperA1 = 0x7f0b03a7;
        resIdUpperA2 = 0x7f0b04e4;
        resIdUpperA3 = 0x7f0b063d;
        resIdUpperA4 = 0x7f0b0795;
        resIdUpperA5 = 0x7f0b08eb;
        resIdUpperA6 = 0x7f0b0943;

        // The B fields sit one above the matching A fields for the base and for suffixes 0, 1 and
        // 2 (0x00b2 against 0x00b1, 0x0188 against 0x0187). That can make a step of one look like
        // a rule, but the next lines show it does not hold.
        resIdUpperB = 0x7f0b00b2;
        resIdUpperB0 = 0x7f0b0188;
        resIdUpperB1 = 0x7f0b03a8;
        resIdUpperB2 = 0x7f0b04e5;
        // Here the step from A breaks: resIdUpperA3 is 0x063d and resIdUpperB3 is 0x063f, a gap of
        // two, while suffixes 4 to 6 go back to steps of one.
        resIdUpperB3 = 0x7f0b063f;
        resIdUpperB4 = 0x7f0b0796;
        resIdUpperB5 = 0x7f0b08ec;
        resIdUpperB6 = 0x7f0b0944;

        // The base value jumps by three from resIdUpperB (0x00b2) to resIdUpperC (0x00b5), so the
        // base fields do not form a dense run either.
        resIdUpperC =  0x7f0b00b5;
        resIdUpperC0 = 0x7f0b0189;
        resIdUpperC1 = 0x7f0b03a9;
        resIdUpperC2 = 0x7f0b04e6;
        resIdUpperC3 = 0x7f0b0640;
        resIdUpperC4 = 0x7f0b0797;
        resIdUpperC5 = 0x7f0b08ed;
        resIdUpperC6 = 0x7f0b0945;

        // Another uneven step: resIdUpperD is five above resIdUpperC (0x00ba against 0x00b5), and
        // resIdUpperD1 is two above C1 (0x03ab against 0x03a9).
        resIdUpperD =  0x7f0b00ba;
        resIdUpperD0 = 0x7f0b018a;
        resIdUpperD1 = 0x7f0b03ab;
        resIdUpperD2 = 0x7f0b04e7;
        resIdUpperD3 = 0x7f0b0641;
        resIdUpperD4 = 0x7f0b0798;
        resIdUpperD5 = 0x7f0b08ee;
        resIdUpperD6 = 0x7f0b0946;

        resIdUpperE =  0x7f0b00bb;
        // Suffix 0 jumps from 0x018a for D to 0x01b1 for E, a difference of 39 (433 minus 394).
        // Suffix 1 jumps from 0x03ab to 0x03ba, a difference of 15.
        resIdUpperE0 = 0x7f0b01b1;
        resIdUpperE1 = 0x7f0b03ba;
        resIdUpperE2 = 0x7f0b04e8;
        resIdUpperE3 = 0x7f0b0642;
        resIdUpperE4 = 0x7f0b0799;
        resIdUpperE5 = 0x7f0b08ef;
        resIdUpperE6 = 0x7f0b0947;

        resIdUpperF = 0x7f0b00bd;
        resIdUpperF0 = 0x7f0b01b4;
        resIdUpperF1 = 0x7f0b03c4;
        resIdUpperF2 = 0x7f0b04e9;
        resIdUpperF3 = 0x7f0b0643;
        resIdUpperF4 = 0x7f0b079a;
        resIdUpperF5 = 0x7f0b08f0;
        resIdUpperF6 = 0x7f0b0948;

        resIdUpperG = 0x7f0b00c0;
        resIdUpperG0 = 0x7f0b01c7;
        // Suffix 1 moves from 0x03c4 for F to 0x03dd for G, 25 apart, and suffix 2 moves from
        // 0x04e9 to 0x050e, 37 apart (1294 minus 1257).
        resIdUpperG1 = 0x7f0b03dd;
        resIdUpperG2 = 0x7f0b050e;
        resIdUpperG3 = 0x7f0b0644;
        resIdUpperG4 = 0x7f0b079b;
        resIdUpperG5 = 0x7f0b08f1;
        resIdUpperG6 = 0x7f0b0949;

        resIdUpperH = 0x7f0b00c1;
        resIdUpperH0 = 0x7f0b01c8;
        resIdUpperH1 = 0x7f0b03de;
        resIdUpperH2 = 0x7f0b050f;
        resIdUpperH3 = 0x7f0b0646;
        resIdUpperH4 = 0x7f0b079c;
        resIdUpperH5 = 0x7f0b08f2;
        resIdUpperH6 = 0x7f0b094a;

        resIdUpperI = 0x7f0b00c2;
        resIdUpperI0 = 0x7f0b01c9;
        resIdUpperI1 = 0x7f0b03df;
        // resIdUpperI2 is 0x0511 while resIdUpperH2 is 0x050f, so a number that falls between two
        // neighbours in a column need not belong to that column.
        resIdUpperI2 = 0x7f0b0511;
        resIdUpperI3 = 0x7f0b0647;
        resIdUpperI4 = 0x7f0b079e;
        resIdUpperI5 = 0x7f0b08f3;
        resIdUpperI6 = 0x7f0b094b;

        resIdUpperJ = 0x7f0b00c3;
        resIdUpperJ0 = 0x7f0b01ca;
        resIdUpperJ1 = 0x7f0b03e0;
        resIdUpperJ2 = 0x7f0b0512;
        resIdUpperJ3 = 0x7f0b0648;
        resIdUpperJ4 = 0x7f0b07a2;
        resIdUpperJ5 = 0x7f0b08f4;
        resIdUpperJ6 = 0x7f0b094c;

        resIdUpperK = 0x7f0b00c4;
        resIdUpperK0 = 0x7f0b01cb;
        resIdUpperK1 = 0x7f0b03e1;
        // resIdUpperK2 is 0x05c8, which is 182 above resIdUpperJ2 at 0x0512 (1480 minus 1298), the
        // largest step so far in the suffix 2 column. resIdUpperK4 also jumps, by 27, from 0x07a2
        // to 0x07bd.
        resIdUpperK2 = 0x7f0b05c8;
        resIdUpperK3 = 0x7f0b0649;
        resIdUpperK4 = 0x7f0b07bd;
        resIdUpperK5 = 0x7f0b08f5;
        resIdUpperK6 = 0x7f0b094d;

        resIdUpperL = 0x7f0b00c5;
        resIdUpperL0 = 0x7f0b01cc;
        resIdUpperL1 = 0x7f0b03e2;
        resIdUpperL2 = 0x7f0b05cb;
        resIdUpperL3 = 0x7f0b064a;
        resIdUpperL4 = 0x7f0b07c1;
        resIdUpperL5 = 0x7f0b08f6;
        resIdUpperL6 = 0x7f0b094e;

        // resIdUpperM is 0x00ee, which is 41 above resIdUpperL at 0x00c5 (238 minus 197), so the
        // base column has large gaps as well.
        resIdUpperM = 0x7f0b00ee;
        resIdUpperM0 = 0x7f0b01cd;
        resIdUpperM1 = 0x7f0b03e3;
        resIdUpperM2 = 0x7f0b05ff;
        resIdUpperM3 = 0x7f0b064b;
        resIdUpperM4 = 0x7f0b07e1;
        resIdUpperM5 = 0x7f0b08f7;
        resIdUpperM6 = 0x7f0b094f;

        resIdUpperN = 0x7f0b00ef;
        // Suffix 0 jumps from 0x01cd for M to 0x0269 for N, which are 156 apart (617 minus 461).
        resIdUpperN0 = 0x7f0b0269;
        resIdUpperN1 = 0x7f0b03e4;
        resIdUpperN2 = 0x7f0b060f;
        resIdUpperN3 = 0x7f0b064d;
        resIdUpperN4 = 0x7f0b07e2;
        resIdUpperN5 = 0x7f0b08f8;
        resIdUpperN6 = 0x7f0b0950;

        resIdUpperO = 0x7f0b00f0;
        resIdUpperO0 = 0x7f0b026a;
        resIdUpperO1 = 0x7f0b03e5;
        resIdUpperO2 = 0x7f0b0611;
        // Suffix 3 moves from 0x064d for N to 0x0665 for O, 24 apart (1637 minus 1613), and suffix
        // 4 moves from 0x07e2 to 0x07f8, 22 apart.
        resIdUpperO3 = 0x7f0b0665;
        resIdUpperO4 = 0x7f0b07f8;
        resIdUpperO5 = 0x7f0b08f9;
        resIdUpperO6 = 0x7f0b0951;

        resIdUpperP = 0x7f0b00f1;
        resIdUpperP0 = 0x7f0b026b;
        resIdUpperP1 = 0x7f0b03e6;
        resIdUpperP2 = 0x7f0b0612;
        resIdUpperP3 = 0x7f0b0666;
        resIdUpperP4 = 0x7f0b07f9;
        resIdUpperP5 = 0x7f0b08fa;
        resIdUpperP6 = 0x7f0b0952;

        // resIdUpperQ is 0x00f8, seven above resIdUpperP at 0x00f1, and resIdUpperQ5 is 0x08fc,
        // two above P5 at 0x08fa.
        resIdUpperQ = 0x7f0b00f8;
        resIdUpperQ0 = 0x7f0b026c;
        resIdUpperQ1 = 0x7f0b03e7;
        resIdUpperQ2 = 0x7f0b0613;
        resIdUpperQ3 = 0x7f0b0667;
        resIdUpperQ4 = 0x7f0b0805;
        resIdUpperQ5 = 0x7f0b08fc;
        resIdUpperQ6 = 0x7f0b0953;

        resIdUpperR = 0x7f0b00f9;
        resIdUpperR0 = 0x7f0b026d;
        // resIdUpperR1 is 0x03fb, 20 above Q1 at 0x03e7 (1019 minus 999), and resIdUpperR4 at
        // 0x0810 is 11 above Q4 at 0x0805.
        resIdUpperR1 = 0x7f0b03fb;
        resIdUpperR2 = 0x7f0b0615;
        resIdUpperR3 = 0x7f0b0668;
        resIdUpperR4 = 0x7f0b0810;
        resIdUpperR5 = 0x7f0b08fe;
        resIdUpperR6 = 0x7f0b0954;

        resIdUpperS = 0x7f0b00fa;
        resIdUpperS0 = 0x7f0b026e;
        resIdUpperS1 = 0x7f0b03fd;
        resIdUpperS2 = 0x7f0b0616;
        resIdUpperS3 = 0x7f0b0669;
        resIdUpperS4 = 0x7f0b0811;
        resIdUpperS5 = 0x7f0b0901;
        resIdUpperS6 = 0x7f0b0955;

        resIdUpperT = 0x7f0b00fb;
        resIdUpperT0 = 0x7f0b026f;
        resIdUpperT1 = 0x7f0b03fe;
        resIdUpperT2 = 0x7f0b0617;
        resIdUpperT3 = 0x7f0b066a;
        resIdUpperT4 = 0x7f0b0812;
        resIdUpperT5 = 0x7f0b0903;
        resIdUpperT6 = 0x7f0b0956;

        resIdUpperU = 0x7f0b00fc;
        resIdUpperU0 = 0x7f0b0270;
        resIdUpperU1 = 0x7f0b03ff;
        resIdUpperU2 = 0x7f0b0618;
        resIdUpperU3 = 0x7f0b066d;
        resIdUpperU4 = 0x7f0b0814;
        resIdUpperU5 = 0x7f0b0904;
        resIdUpperU6 = 0x7f0b0957;

        resIdUpperV = 0x7f0b00fd;
        resIdUpperV0 = 0x7f0b0271;
        resIdUpperV1 = 0x7f0b0400;
        resIdUpperV2 = 0x7f0b0619;
        resIdUpperV3 = 0x7f0b066e;
        // resIdUpperV4 is 0x0847, which is 51 above resIdUpperU4 at 0x0814 (2119 minus 2068).
        resIdUpperV4 = 0x7f0b0847;
        resIdUpperV5 = 0x7f0b0905;
        resIdUpperV6 = 0x7f0b0958;

        resIdUpperW = 0x7f0b00fe;
        resIdUpperW0 = 0x7f0b0272;
        resIdUpperW1 = 0x7f0b0401;
        resIdUpperW2 = 0x7f0b061a;
        // resIdUpperW3 is 0x067d, 15 above V3 at 0x066e (1661 minus 1646).
        resIdUpperW3 = 0x7f0b067d;
        resIdUpperW4 = 0x7f0b0849;
        resIdUpperW5 = 0x7f0b0906;
        resIdUpperW6 = 0x7f0b0959;

        resIdUpperX = 0x7f0b00ff;
        resIdUpperX0 = 0x7f0b0273;
        resIdUpperX1 = 0x7f0b0402;
        resIdUpperX2 = 0x7f0b061b;
        resIdUpperX3 = 0x7f0b067e;
        resIdUpperX4 = 0x7f0b084b;
        resIdUpperX5 = 0x7f0b0907;
        resIdUpperX6 = 0x7f0b095b;

        // resIdUpperY is 0x0102, three above X at 0x00ff (258 minus 255), and Y0 at 0x029b is 40
        // above X0 at 0x0273.
        resIdUpperY = 0x7f0b0102;
        resIdUpperY0 = 0x7f0b029b;
        resIdUpperY1 = 0x7f0b0403;
        resIdUpperY2 = 0x7f0b061d;
        resIdUpperY3 = 0x7f0b067f;
        resIdUpperY4 = 0x7f0b0869;
        resIdUpperY5 = 0x7f0b0908;
        resIdUpperY6 = 0x7f0b095d;

        resIdUpperZ = 0x7f0b0104;
        resIdUpperZ0 = 0x7f0b029c;
        resIdUpperZ1 = 0x7f0b0404;
        resIdUpperZ2 = 0x7f0b061f;
        resIdUpperZ3 = 0x7f0b0680;
        resIdUpperZ4 = 0x7f0b086e;
        resIdUpperZ5 = 0x7f0b0909;
        // resIdUpperZ6 at 0x7f0b095e is 2131427328 plus 2398, which is 2131429726. The lower-case
        // block below continues this column at 0x095f.
        resIdUpperZ6 = 0x7f0b095e;

        // The lower-case base fields start well below the upper-case ones. resIdLowerA is
        // 0x7f0b0016, which is 2131427350 and lies 155 under resIdUpperA, so ordering the fields
        // by value does not follow the upper-then-lower order of the declarations.
        resIdLowerA = 0x7f0b0016;
        // Several lower-case A fields sit one above the upper-case Z field whose suffix is one
        // lower: resIdLowerA0 at 0x0105 follows resIdUpperZ at 0x0104, and A1 at 0x029d follows Z0
        // at 0x029c. A5 at 0x088e is 32 above Z4 at 0x086e, however, so suffix digits cannot be
        // converted between the two halves by a fixed rule.
        resIdLowerA0 = 0x7f0b0105;
        resIdLowerA1 = 0x7f0b029d;
        resIdLowerA2 = 0x7f0b0405;
        resIdLowerA3 = 0x7f0b0620;
        resIdLowerA4 = 0x7f0b0681;
        resIdLowerA5 = 0x7f0b088e;
        resIdLowerA6 = 0x7f0b090a;
        // resIdLowerA7 at 0x095f sits directly above resIdUpperZ6 at 0x095e.
        resIdLowerA7 = 0x7f0b095f;

        resIdLowerB = 0x7f0b0017;
        resIdLowerB0 = 0x7f0b0108;
        resIdLowerB1 = 0x7f0b029e;
        resIdLowerB2 = 0x7f0b0427;
        resIdLowerB3 = 0x7f0b0621;
        resIdLowerB4 = 0x7f0b06ef;
        resIdLowerB5 = 0x7f0b08a4;
        resIdLowerB6 = 0x7f0b090b;
        // resIdLowerB7 is 0x096d, 14 above resIdLowerA7 at 0x095f, and resIdLowerB4 at 0x06ef is
        // 110 above A4 at 0x0681 (1775 minus 1665).
        resIdLowerB7 = 0x7f0b096d;

        resIdLowerC = 0x7f0b0018;
        resIdLowerC0 = 0x7f0b010a;
        resIdLowerC1 = 0x7f0b029f;
        resIdLowerC2 = 0x7f0b0428;
        resIdLowerC3 = 0x7f0b0623;
        resIdLowerC4 = 0x7f0b06f0;
        resIdLowerC5 = 0x7f0b08a5;
        resIdLowerC6 = 0x7f0b090c;
        resIdLowerC7 = 0x7f0b096e;

        resIdLowerD = 0x7f0b0019;
        resIdLowerD0 = 0x7f0b010b;
        // resIdLowerD1 is 0x02de, 63 above C1 at 0x029f (734 minus 671).
        resIdLowerD1 = 0x7f0b02de;
        resIdLowerD2 = 0x7f0b043f;
        resIdLowerD3 = 0x7f0b0624;
        resIdLowerD4 = 0x7f0b070b;
        resIdLowerD5 = 0x7f0b08a6;
        resIdLowerD6 = 0x7f0b090d;
        resIdLowerD7 = 0x7f0b096f;

        resIdLowerE = 0x7f0b001a;
        resIdLowerE0 = 0x7f0b010c;
        resIdLowerE1 = 0x7f0b02f5;
        resIdLowerE2 = 0x7f0b045b;
        resIdLowerE3 = 0x7f0b0625;
        resIdLowerE4 = 0x7f0b070c;
        // resIdLowerE5 is 0x08d4, 46 above D5 at 0x08a6 (2260 minus 2214).
        resIdLowerE5 = 0x7f0b08d4;
        resIdLowerE6 = 0x7f0b090e;
        resIdLowerE7 = 0x7f0b0971;

        resIdLowerF = 0x7f0b001b;
        resIdLowerF0 = 0x7f0b010d;
        resIdLowerF1 = 0x7f0b02f6;
        resIdLowerF2 = 0x7f0b045c;
        resIdLowerF3 = 0x7f0b0626;
        resIdLowerF4 = 0x7f0b070d;
        resIdLowerF5 = 0x7f0b08d5;
        resIdLowerF6 = 0x7f0b090f;
        resIdLowerF7 = 0x7f0b0972;

        resIdLowerG = 0x7f0b001c;
        resIdLowerG0 = 0x7f0b0116;
        resIdLowerG1 = 0x7f0b02f7;
        resIdLowerG2 = 0x7f0b045d;
        resIdLowerG3 = 0x7f0b0627;
        resIdLowerG4 = 0x7f0b070e;
        resIdLowerG5 = 0x7f0b08d6;
        resIdLowerG6 = 0x7f0b0910;
        resIdLowerG7 = 0x7f0b0973;

        resIdLowerH = 0x7f0b001d;
        // resIdLowerH0 is 0x015c, 70 above G0 at 0x0116 (348 minus 278).
        resIdLowerH0 = 0x7f0b015c;
        resIdLowerH1 = 0x7f0b02f8;
        resIdLowerH2 = 0x7f0b045e;
        resIdLowerH3 = 0x7f0b0628;
        resIdLowerH4 = 0x7f0b070f;
        resIdLowerH5 = 0x7f0b08d7;
        resIdLowerH6 = 0x7f0b0911;
        resIdLowerH7 = 0x7f0b0974;

        resIdLowerI = 0x7f0b001e;
        resIdLowerI0 = 0x7f0b015d;
        resIdLowerI1 = 0x7f0b02f9;
        resIdLowerI2 = 0x7f0b045f;
        resIdLowerI3 = 0x7f0b0629;
        resIdLowerI4 = 0x7f0b0710;
        resIdLowerI5 = 0x7f0b08d8;
        resIdLowerI6 = 0x7f0b0912;
        resIdLowerI7 = 0x7f0b0975;

        resIdLowerJ = 0x7f0b001f;
        resIdLowerJ0 = 0x7f0b015e;
        resIdLowerJ1 = 0x7f0b02fa;
        resIdLowerJ2 = 0x7f0b0460;
        resIdLowerJ3 = 0x7f0b062a;
        resIdLowerJ4 = 0x7f0b0711;
        resIdLowerJ5 = 0x7f0b08d9;
        resIdLowerJ6 = 0x7f0b0913;
        resIdLowerJ7 = 0x7f0b0976;

        resIdLowerK = 0x7f0b0020;
        resIdLowerK0 = 0x7f0b015f;
        resIdLowerK1 = 0x7f0b02fb;
        resIdLowerK2 = 0x7f0b0461;
        resIdLowerK3 = 0x7f0b062c;
        resIdLowerK4 = 0x7f0b0712;
        resIdLowerK5 = 0x7f0b08da;
        resIdLowerK6 = 0x7f0b0914;
        resIdLowerK7 = 0x7f0b0977;

        resIdLowerL = 0x7f0b0021;
        resIdLowerL0 = 0x7f0b0160;
        resIdLowerL1 = 0x7f0b02fc;
        resIdLowerL2 = 0x7f0b0462;
        resIdLowerL3 = 0x7f0b062d;
        // resIdLowerL4 is 0x0777, 101 above K4 at 0x0712 (1911 minus 1810).
        resIdLowerL4 = 0x7f0b0777;
        resIdLowerL5 = 0x7f0b08db;
        resIdLowerL6 = 0x7f0b0915;
        resIdLowerL7 = 0x7f0b0978;

        resIdLowerM = 0x7f0b0022;
        resIdLowerM0 = 0x7f0b0161;
        resIdLowerM1 = 0x7f0b02fd;
        resIdLowerM2 = 0x7f0b0463;
        resIdLowerM3 = 0x7f0b062e;
        resIdLowerM4 = 0x7f0b0778;
        resIdLowerM5 = 0x7f0b08dc;
        resIdLowerM6 = 0x7f0b0916;
        // The suffix 7 column steps by four from L to M (0x0978 to 0x097c) and then by nine to
        // resIdLowerN7 at 0x0985.
        resIdLowerM7 = 0x7f0b097c;

        resIdLowerN = 0x7f0b0023;
        resIdLowerN0 = 0x7f0b0162;
        resIdLowerN1 = 0x7f0b02fe;
        resIdLowerN2 = 0x7f0b0464;
        resIdLowerN3 = 0x7f0b062f;
        resIdLowerN4 = 0x7f0b0779;
        resIdLowerN5 = 0x7f0b08dd;
        resIdLowerN6 = 0x7f0b0917;
        resIdLowerN7 = 0x7f0b0985;

        resIdLowerO = 0x7f0b0024;
        resIdLowerO0 = 0x7f0b0163;
        resIdLowerO1 = 0x7f0b02ff;
        // resIdLowerO2 is 0x048f, 43 above N2 at 0x0464 (1167 minus 1124).
        resIdLowerO2 = 0x7f0b048f;
        resIdLowerO3 = 0x7f0b0630;
        resIdLowerO4 = 0x7f0b0786;
        resIdLowerO5 = 0x7f0b08de;
        resIdLowerO6 = 0x7f0b0918;
        // resIdLowerO7 at 0x0986 is the last suffix 7 value; the letters that follow assign
        // nothing for that suffix.
        resIdLowerO7 = 0x7f0b0986;

        resIdLowerP = 0x7f0b0025;
        resIdLowerP0 = 0x7f0b0164;
        resIdLowerP1 = 0x7f0b0300;
        resIdLowerP2 = 0x7f0b0491;
        resIdLowerP3 = 0x7f0b0631;
        resIdLowerP4 = 0x7f0b0787;
        resIdLowerP5 = 0x7f0b08df;
        // resIdLowerP6 at 0x0919 ends the P group, and the suffix 6 column carries on through Z up
        // to 0x0942.
        resIdLowerP6 = 0x7f0b0919;

        resIdLowerQ = 0x7f0b0026;
        resIdLowerQ0 = 0x7f0b0165;
        resIdLowerQ1 = 0x7f0b0301;
        resIdLowerQ2 = 0x7f0b0492;
        resIdLowerQ3 = 0x7f0b0632;
        resIdLowerQ4 = 0x7f0b0788;
        resIdLowerQ5 = 0x7f0b08e0;
        resIdLowerQ6 = 0x7f0b091a;

        resIdLowerR = 0x7f0b0027;
        resIdLowerR0 = 0x7f0b0166;
        resIdLowerR1 = 0x7f0b0302;
        resIdLowerR2 = 0x7f0b0493;
        resIdLowerR3 = 0x7f0b0633;
        resIdLowerR4 = 0x7f0b0789;
        resIdLowerR5 = 0x7f0b08e1;
        resIdLowerR6 = 0x7f0b091b;

        resIdLowerS = 0x7f0b0028;
        resIdLowerS0 = 0x7f0b0167;
        resIdLowerS1 = 0x7f0b0303;
        // resIdLowerS2 is 0x04c6, 51 above R2 at 0x0493 (1222 minus 1171).
        resIdLowerS2 = 0x7f0b04c6;
        resIdLowerS3 = 0x7f0b0634;
        resIdLowerS4 = 0x7f0b078a;
        resIdLowerS5 = 0x7f0b08e2;
        resIdLowerS6 = 0x7f0b091c;

        resIdLowerT = 0x7f0b0029;
        resIdLowerT0 = 0x7f0b0168;
        resIdLowerT1 = 0x7f0b0304;
        resIdLowerT2 = 0x7f0b04c9;
        resIdLowerT3 = 0x7f0b0635;
        resIdLowerT4 = 0x7f0b078b;
        resIdLowerT5 = 0x7f0b08e3;
        resIdLowerT6 = 0x7f0b091d;

        resIdLowerU = 0x7f0b002a;
        // resIdLowerU0 is 0x0173, 11 above T0 at 0x0168.
        resIdLowerU0 = 0x7f0b0173;
        resIdLowerU1 = 0x7f0b030b;
        resIdLowerU2 = 0x7f0b04ca;
        resIdLowerU3 = 0x7f0b0636;
        resIdLowerU4 = 0x7f0b078c;
        resIdLowerU5 = 0x7f0b08e5;
        resIdLowerU6 = 0x7f0b091e;

        resIdLowerV = 0x7f0b002b;
        resIdLowerV0 = 0x7f0b0174;
        resIdLowerV1 = 0x7f0b030c;
        resIdLowerV2 = 0x7f0b04cf;
        resIdLowerV3 = 0x7f0b0637;
        resIdLowerV4 = 0x7f0b078e;
        resIdLowerV5 = 0x7f0b08e6;
        resIdLowerV6 = 0x7f0b0920;

        resIdLowerW = 0x7f0b002c;
        resIdLowerW0 = 0x7f0b0175;
        // resIdLowerW1 is 0x0318, 12 above V1 at 0x030c.
        resIdLowerW1 = 0x7f0b0318;
        resIdLowerW2 = 0x7f0b04d0;
        resIdLowerW3 = 0x7f0b0638;
        resIdLowerW4 = 0x7f0b0790;
        resIdLowerW5 = 0x7f0b08e7;
        resIdLowerW6 = 0x7f0b0921;

        resIdLowerX = 0x7f0b002d;
        resIdLowerX0 = 0x7f0b0176;
        resIdLowerX1 = 0x7f0b0319;
        // resIdLowerX2 is 0x04e1, 17 above W2 at 0x04d0, and X6 at 0x0937 is 22 above W6 at
        // 0x0921.
        resIdLowerX2 = 0x7f0b04e1;
        resIdLowerX3 = 0x7f0b063a;
        resIdLowerX4 = 0x7f0b0792;
        resIdLowerX5 = 0x7f0b08e8;
        resIdLowerX6 = 0x7f0b0937;

        // resIdLowerY is 0x00af, 130 above resIdLowerX at 0x002d (175 minus 45), and resIdLowerZ
        // at 0x00b0 is one below resIdUpperA at 0x00b1.
        resIdLowerY = 0x7f0b00af;
        resIdLowerY0 = 0x7f0b0177;
        resIdLowerY1 = 0x7f0b031a;
        resIdLowerY2 = 0x7f0b04e2;
        resIdLowerY3 = 0x7f0b063b;
        resIdLowerY4 = 0x7f0b0793;
        resIdLowerY5 = 0x7f0b08e9;
        resIdLowerY6 = 0x7f0b0938;

        resIdLowerZ = 0x7f0b00b0;
        resIdLowerZ0 = 0x7f0b017e;
        resIdLowerZ1 = 0x7f0b031b;
        resIdLowerZ2 = 0x7f0b04e3;
        resIdLowerZ3 = 0x7f0b063c;
        resIdLowerZ4 = 0x7f0b0794;
        resIdLowerZ5 = 0x7f0b08ea;
        // resIdLowerZ6 at 0x0942 is one below resIdUpperA6 at 0x0943, just as resIdLowerZ5 at
        // 0x08ea is one below resIdUpperA5 at 0x08eb. This is the last store of the block, so once
        // it runs the class is initialized and every field holds its final value.
        resIdLowerZ6 = 0x7f0b0942;
    }
}
