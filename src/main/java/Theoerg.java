/*
 * Builds four separate lists of signed integers by running a long, fixed sequence of arithmetic
 * series, so every call to getteoerg returns the same contents in the same order. Nothing is read
 * from input or kept between calls. The first block gives all four lists the same run. Most later
 * blocks pair a base series with an alternate series that is shifted up or has a wider step, then
 * spread both series and their negations across the lists. List 0 always gets the base series in
 * both signs and list 3 the alternate series in both signs, so both are symmetric about zero;
 * lists 1 and 2 each mix one sign of each series. Vector is used as a raw type, so callers see
 * elements as Object and must cast them to Integer.
 */
import java.util.Vector;

/**
 * The class has no fields, so an instance carries no state. getteoerg can be called any number of
 * times, from any instance, and each call builds new Vectors that belong to that caller alone.
 */
public class Theoerg {

/**
 * Package-private and empty: only code in the same package can create an instance, and creating
 * one does no work, because all values are produced inside getteoerg.
 */
Theoerg() { }

// Builds four lists of fixed integer values, each holding positive and negative entries.
public Vector[] getteoerg() {
    // Each index from 0 to 3 is the list number used in every block below. The slots stay null
    // until the next loop fills them, so any add placed before that loop would throw a
    // NullPointerException.
    Vector[] erggef = new Vector[4];
    // Every loop below reuses these two counters but resets its own counter in its initializer, so
    // no count carries over from one block to the next.
    int i, j;
    for (i = 0; i < 4; i++)
        erggef[i] = new Vector();
    // This block is the same for all four lists: for each i it adds three rising series and then
    // their negations, 42 values per list. For i equal to 1 the six values are 70, 80, 90, -70,
    // -80, -90; for i equal to 7 they are 190, 260, 270 and their negations.
    for (j = 0; j < 4; j++)
        for (i = 1; i < 8; i++) {
            // Each new Integer is a distinct object, so two entries holding the same number are
            // unequal under == and must be compared with equals or by intValue.
            erggef[j].add(new Integer(i * 20 + 50));
            erggef[j].add(new Integer(i * 30 + 50));
            erggef[j].add(new Integer(i * 30 + 60));
            erggef[j].add(new Integer((i * 20 + 50) * -1));
            erggef[j].add(new Integer((i * 30 + 50) * -1));
            erggef[j].add(new Integer((i * 30 + 60) * -1));
        }
    // This is the first block where the lists differ. Steps of 50 go as positives to lists 0 and 1
    // and as negatives to lists 0 and 2. Steps of 100 go as positives to lists 2 and 3 and as
    // negatives to lists 1 and 3. With i running from 0 to 13, the magnitudes reach 650 and 1300.
    for (i = 0; i < 14; i++) {
        // At i equal to 0 every expression here is 0, and negating 0 still gives 0, so each list
        // gets the value 0 twice. Vector.add does no duplicate check, so both copies stay.
        erggef[0].add(new Integer(i * 50));
        erggef[1].add(new Integer(i * 50));
        erggef[2].add(new Integer(i * 100));
        erggef[3].add(new Integer(i * 100));
        erggef[0].add(new Integer(i * 50 * -1));
        erggef[1].add(new Integer(i * 100 * -1));
        erggef[2].add(new Integer(i * 50 * -1));
        erggef[3].add(new Integer(i * 100 * -1));
    }
    // Unlike the blocks around it, this one fills only three lists. List 0 gets 500 to 3500 in
    // steps of 300 in both signs, list 1 only the positives, list 2 only the negatives, and list 3
    // nothing. For i equal to 10 the value is 500 + 3000 = 3500.
    for (i = 0; i < 11; i++) {
        erggef[0].add(new Integer(500 + i * 300));
        erggef[0].add(new Integer((500 + i * 300) * -1));
        erggef[1].add(new Integer(500 + i * 300));
        erggef[2].add(new Integer((500 + i * 300) * -1));
    }
    // This block mirrors the one before but runs ten passes instead of eleven. The series 1100 to
    // 3800 goes as positives to lists 2 and 3 and as negatives to lists 1 and 3. Because the two
    // blocks differ in length, list 0 ends one entry longer than lists 1 and 2 and two longer than
    // list 3.
    for (i = 0; i < 10; i++) {
        erggef[2].add(new Integer(1100 + i * 300));
        erggef[3].add(new Integer(1100 + i * 300));
        erggef[1].add(new Integer((1100 + i * 300) * -1));
        erggef[3].add(new Integer((1100 + i * 300) * -1));
    }
    // This block has the widest step, 600. The series 1000 to 7000 is routed like the series at
    // 500, and 1600 to 7600 like the series at 1100. At i equal to 10 the alternate value is 1600
    // + 6000 = 7600, the largest magnitude in any list and far inside the int range.
    for (i = 0; i < 11; i++) {
        erggef[0].add(new Integer(1000 + i * 600));
        erggef[0].add(new Integer((1000 + i * 600) * -1));
        erggef[1].add(new Integer(1000 + i * 600));
        erggef[2].add(new Integer((1000 + i * 600) * -1));
        erggef[2].add(new Integer(1600 + i * 600));
        erggef[3].add(new Integer(1600 + i * 600));
        erggef[1].add(new Integer((1600 + i * 600) * -1));
        erggef[3].add(new Integer((1600 + i * 600) * -1));
    }
    // From here on the routing changes. The base value goes as a positive to lists 0 and 2 and as
    // a negative to lists 0 and 1. The alternate value goes as a positive to lists 1 and 3 and as
    // a negative to lists 2 and 3. The alternate sits 200 above the base: 420 and 620 at i equal
    // to 0, then 440 and 640.
    for (i = 0; i < 2; i++) {
        erggef[0].add(new Integer(420 + i * 20));
        erggef[1].add(new Integer(620 + i * 20));
        erggef[2].add(new Integer(420 + i * 20));
        erggef[3].add(new Integer(620 + i * 20));
        erggef[0].add(new Integer((420 + i * 20) * -1));
        erggef[1].add(new Integer((420 + i * 20) * -1));
        erggef[2].add(new Integer((620 + i * 20) * -1));
        erggef[3].add(new Integer((620 + i * 20) * -1));
    }
    // Same routing with a step of 30 over three passes: the base runs 450, 480, 510 and the
    // alternate 650, 680, 710.
    for (i = 0; i < 3; i++) {
        erggef[0].add(new Integer(450 + i * 30));
        erggef[1].add(new Integer(650 + i * 30));
        erggef[2].add(new Integer(450 + i * 30));
        erggef[3].add(new Integer(650 + i * 30));
        erggef[0].add(new Integer((450 + i * 30) * -1));
        erggef[1].add(new Integer((450 + i * 30) * -1));
        erggef[2].add(new Integer((650 + i * 30) * -1));
        erggef[3].add(new Integer((650 + i * 30) * -1));
    }
    // Four passes with a step of 30: the base runs 430 to 520 and the alternate 630 to 720, routed
    // as in the two blocks before.
    for (i = 0; i < 4; i++) {
        erggef[0].add(new Integer(430 + i * 30));
        erggef[1].add(new Integer(630 + i * 30));
        erggef[2].add(new Integer(430 + i * 30));
        erggef[3].add(new Integer(630 + i * 30));
        erggef[0].add(new Integer((430 + i * 30) * -1));
        erggef[1].add(new Integer((430 + i * 30) * -1));
        erggef[2].add(new Integer((630 + i * 30) * -1));
        erggef[3].add(new Integer((630 + i * 30) * -1));
    }
    // Two passes, each adding three base/alternate pairs with the alternate 450 above the base. At
    // i equal to 0 the pairs are 920/1370, 980/1430 and 990/1440. At i equal to 1 they become
    // 940/1390, 1010/1460 and 1020/1470, because the first pair steps by 20 and the other two by
    // 30.
    for (i = 0; i < 2; i++) {
        erggef[0].add(new Integer(920 + i * 20));
        erggef[1].add(new Integer(1370 + i * 20));
        erggef[2].add(new Integer(920 + i * 20));
        erggef[3].add(new Integer(1370 + i * 20));
        erggef[0].add(new Integer((920 + i * 20) * -1));
        erggef[1].add(new Integer((920 + i * 20) * -1));
        erggef[2].add(new Integer((1370 + i * 20) * -1));
        erggef[3].add(new Integer((1370 + i * 20) * -1));
        erggef[0].add(new Integer(980 + i * 30));
        erggef[1].add(new Integer(1430 + i * 30));
        erggef[2].add(new Integer(980 + i * 30));
        erggef[3].add(new Integer(1430 + i * 30));
        erggef[0].add(new Integer((980 + i * 30) * -1));
        erggef[1].add(new Integer((980 + i * 30) * -1));
        erggef[2].add(new Integer((1430 + i * 30) * -1));
        erggef[3].add(new Integer((1430 + i * 30) * -1));
        erggef[0].add(new Integer(990 + i * 30));
        erggef[1].add(new Integer(1440 + i * 30));
        erggef[2].add(new Integer(990 + i * 30));
        erggef[3].add(new Integer(1440 + i * 30));
        erggef[0].add(new Integer((990 + i * 30) * -1));
        erggef[1].add(new Integer((990 + i * 30) * -1));
        erggef[2].add(new Integer((1440 + i * 30) * -1));
        erggef[3].add(new Integer((1440 + i * 30) * -1));
    }
    // These single values are added outside any loop but use the same routing as the blocks since
    // the switch. Here the alternate is 700 above the base: 1440 with 2140, 1510 with 2210, 1520
    // with 2220.
    erggef[0].add(new Integer(1440));
    erggef[1].add(new Integer(2140));
    erggef[2].add(new Integer(1440));
    erggef[3].add(new Integer(2140));
    // The negatives split the same way: lists 0 and 1 take -1440 and lists 2 and 3 take -2140. So
    // list 1 holds +2140 but -1440, and no -2140.
    erggef[0].add(new Integer(-1440));
    erggef[1].add(new Integer(-1440));
    erggef[2].add(new Integer(-2140));
    erggef[3].add(new Integer(-2140));
    erggef[0].add(new Integer(1510));
    erggef[1].add(new Integer(2210));
    erggef[2].add(new Integer(1510));
    erggef[3].add(new Integer(2210));
    erggef[0].add(new Integer(-1510));
    erggef[1].add(new Integer(-1510));
    erggef[2].add(new Integer(-2210));
    erggef[3].add(new Integer(-2210));
    erggef[0].add(new Integer(1520));
    erggef[1].add(new Integer(2220));
    erggef[2].add(new Integer(1520));
    erggef[3].add(new Integer(2220));
    erggef[0].add(new Integer(-1520));
    erggef[1].add(new Integer(-1520));
    erggef[2].add(new Integer(-2220));
    erggef[3].add(new Integer(-2220));
    // Seven passes of six base/alternate pairs. For the first three pairs the base and alternate
    // start at the same value and differ only in step, 100 against 200. So at i equal to 0 every
    // list gets 140, 160 and 180 and their negations, and the pairs split from i equal to 1 on
    // (240 against 340). The last three pairs start 0, 200 and 200 apart and step by 200 against
    // 400.
    for (i = 0; i < 7; i++) {
        erggef[0].add(new Integer(140 + i * 100));
        erggef[1].add(new Integer(140 + i * 200));
        erggef[2].add(new Integer(140 + i * 100));
        erggef[3].add(new Integer(140 + i * 200));
        erggef[0].add(new Integer((140 + i * 100) * -1));
        erggef[1].add(new Integer((140 + i * 100) * -1));
        erggef[2].add(new Integer((140 + i * 200) * -1));
        erggef[3].add(new Integer((140 + i * 200) * -1));
        erggef[0].add(new Integer(160 + i * 100));
        erggef[1].add(new Integer(160 + i * 200));
        erggef[2].add(new Integer(160 + i * 100));
        erggef[3].add(new Integer(160 + i * 200));
        erggef[0].add(new Integer((160 + i * 100) * -1));
        erggef[1].add(new Integer((160 + i * 100) * -1));
        erggef[2].add(new Integer((160 + i * 200) * -1));
        erggef[3].add(new Integer((160 + i * 200) * -1));
        // At i equal to 0 this adds 180, which the first block already added as 4 × 30 + 60 and
        // which the next block adds again. Each list therefore holds several copies of some
        // values, and its size counts every copy.
        erggef[0].add(new Integer(180 + i * 100));
        erggef[1].add(new Integer(180 + i * 200));
        erggef[2].add(new Integer(180 + i * 100));
        erggef[3].add(new Integer(180 + i * 200));
        erggef[0].add(new Integer((180 + i * 100) * -1));
        erggef[1].add(new Integer((180 + i * 100) * -1));
        erggef[2].add(new Integer((180 + i * 200) * -1));
        erggef[3].add(new Integer((180 + i * 200) * -1));
        erggef[0].add(new Integer(230 + i * 200));
        erggef[1].add(new Integer(230 + i * 400));
        erggef[2].add(new Integer(230 + i * 200));
        erggef[3].add(new Integer(230 + i * 400));
        erggef[0].add(new Integer((230 + i * 200) * -1));
        erggef[1].add(new Integer((230 + i * 200) * -1));
        erggef[2].add(new Integer((230 + i * 400) * -1));
        erggef[3].add(new Integer((230 + i * 400) * -1));
        erggef[0].add(new Integer(520 + i * 200));
        erggef[1].add(new Integer(720 + i * 400));
        erggef[2].add(new Integer(520 + i * 200));
        erggef[3].add(new Integer(720 + i * 400));
        erggef[0].add(new Integer((520 + i * 200) * -1));
        erggef[1].add(new Integer((520 + i * 200) * -1));
        erggef[2].add(new Integer((720 + i * 400) * -1));
        erggef[3].add(new Integer((720 + i * 400) * -1));
        erggef[0].add(new Integer(560 + i * 200));
        erggef[1].add(new Integer(760 + i * 400));
        erggef[2].add(new Integer(560 + i * 200));
        erggef[3].add(new Integer(760 + i * 400));
        erggef[0].add(new Integer((560 + i * 200) * -1));
        erggef[1].add(new Integer((560 + i * 200) * -1));
        erggef[2].add(new Integer((760 + i * 400) * -1));
        erggef[3].add(new Integer((760 + i * 400) * -1));
    }
    // Six passes of the same shape, shifted up. The pairs start at 180/180, 470/670, 490/690,
    // 560/760, 640/840 and 620/820. The series 560 + i × 200 here repeats the previous block's
    // series of the same form for i up to 5, adding still more duplicate entries.
    for (i = 0; i < 6; i++) {
        erggef[0].add(new Integer(180 + i * 100));
        erggef[1].add(new Integer(180 + i * 200));
        erggef[2].add(new Integer(180 + i * 100));
        erggef[3].add(new Integer(180 + i * 200));
        erggef[0].add(new Integer((180 + i * 100) * -1));
        erggef[1].add(new Integer((180 + i * 100) * -1));
        erggef[2].add(new Integer((180 + i * 200) * -1));
        erggef[3].add(new Integer((180 + i * 200) * -1));
        erggef[0].add(new Integer(470 + i * 100));
        erggef[1].add(new Integer(670 + i * 200));
        erggef[2].add(new Integer(470 + i * 100));
        erggef[3].add(new Integer(670 + i * 200));
        erggef[0].add(new Integer((470 + i * 100) * -1));
        erggef[1].add(new Integer((470 + i * 100) * -1));
        erggef[2].add(new Integer((670 + i * 200) * -1));
        erggef[3].add(new Integer((670 + i * 200) * -1));
        erggef[0].add(new Integer(490 + i * 100));
        erggef[1].add(new Integer(690 + i * 200));
        erggef[2].add(new Integer(490 + i * 100));
        erggef[3].add(new Integer(690 + i * 200));
        erggef[0].add(new Integer((490 + i * 100) * -1));
        erggef[1].add(new Integer((490 + i * 100) * -1));
        erggef[2].add(new Integer((690 + i * 200) * -1));
        erggef[3].add(new Integer((690 + i * 200) * -1));
        erggef[0].add(new Integer(560 + i * 200));
        erggef[1].add(new Integer(760 + i * 400));
        erggef[2].add(new Integer(560 + i * 200));
        erggef[3].add(new Integer(760 + i * 400));
        erggef[0].add(new Integer((560 + i * 200) * -1));
        erggef[1].add(new Integer((560 + i * 200) * -1));
        erggef[2].add(new Integer((760 + i * 400) * -1));
        erggef[3].add(new Integer((760 + i * 400) * -1));
        erggef[0].add(new Integer(640 + i * 200));
        erggef[1].add(new Integer(840 + i * 400));
        erggef[2].add(new Integer(640 + i * 200));
        erggef[3].add(new Integer(840 + i * 400));
        erggef[0].add(new Integer((640 + i * 200) * -1));
        erggef[1].add(new Integer((640 + i * 200) * -1));
        erggef[2].add(new Integer((840 + i * 400) * -1));
        erggef[3].add(new Integer((840 + i * 400) * -1));
        erggef[0].add(new Integer(620 + i * 200));
        erggef[1].add(new Integer(820 + i * 400));
        erggef[2].add(new Integer(620 + i * 200));
        erggef[3].add(new Integer(820 + i * 400));
        erggef[0].add(new Integer((620 + i * 200) * -1));
        erggef[1].add(new Integer((620 + i * 200) * -1));
        erggef[2].add(new Integer((820 + i * 400) * -1));
        erggef[3].add(new Integer((820 + i * 400) * -1));
    }
    // Five passes. The pairs start at 470/670, 530/730, 550/750, 640/840, 760/960 and 800/1000. At
    // i equal to 4 the last alternate is 1000 + 4 × 400 = 2600.
    for (i = 0; i < 5; i++) {
        erggef[0].add(new Integer(470 + i * 100));
        erggef[1].add(new Integer(670 + i * 200));
        erggef[2].add(new Integer(470 + i * 100));
        erggef[3].add(new Integer(670 + i * 200));
        erggef[0].add(new Integer((470 + i * 100) * -1));
        erggef[1].add(new Integer((470 + i * 100) * -1));
        erggef[2].add(new Integer((670 + i * 200) * -1));
        erggef[3].add(new Integer((670 + i * 200) * -1));
        erggef[0].add(new Integer(530 + i * 100));
        erggef[1].add(new Integer(730 + i * 200));
        erggef[2].add(new Integer(530 + i * 100));
        erggef[3].add(new Integer(730 + i * 200));
        erggef[0].add(new Integer((530 + i * 100) * -1));
        erggef[1].add(new Integer((530 + i * 100) * -1));
        erggef[2].add(new Integer((730 + i * 200) * -1));
        erggef[3].add(new Integer((730 + i * 200) * -1));
        erggef[0].add(new Integer(550 + i * 100));
        erggef[1].add(new Integer(750 + i * 200));
        erggef[2].add(new Integer(550 + i * 100));
        erggef[3].add(new Integer(750 + i * 200));
        erggef[0].add(new Integer((550 + i * 100) * -1));
        erggef[1].add(new Integer((550 + i * 100) * -1));
        erggef[2].add(new Integer((750 + i * 200) * -1));
        erggef[3].add(new Integer((750 + i * 200) * -1));
        erggef[0].add(new Integer(640 + i * 200));
        erggef[1].add(new Integer(840 + i * 400));
        erggef[2].add(new Integer(640 + i * 200));
        erggef[3].add(new Integer(840 + i * 400));
        erggef[0].add(new Integer((640 + i * 200) * -1));
        erggef[1].add(new Integer((640 + i * 200) * -1));
        erggef[2].add(new Integer((840 + i * 400) * -1));
        erggef[3].add(new Integer((840 + i * 400) * -1));
        erggef[0].add(new Integer(760 + i * 200));
        erggef[1].add(new Integer(960 + i * 400));
        erggef[2].add(new Integer(760 + i * 200));
        erggef[3].add(new Integer(960 + i * 400));
        erggef[0].add(new Integer((760 + i * 200) * -1));
        erggef[1].add(new Integer((760 + i * 200) * -1));
        erggef[2].add(new Integer((960 + i * 400) * -1));
        erggef[3].add(new Integer((960 + i * 400) * -1));
        erggef[0].add(new Integer(800 + i * 200));
        erggef[1].add(new Integer(1000 + i * 400));
        erggef[2].add(new Integer(800 + i * 200));
        erggef[3].add(new Integer(1000 + i * 400));
        erggef[0].add(new Integer((800 + i * 200) * -1));
        erggef[1].add(new Integer((800 + i * 200) * -1));
        erggef[2].add(new Integer((1000 + i * 400) * -1));
        erggef[3].add(new Integer((1000 + i * 400) * -1));
    }
    // Four passes. The pairs start at 510/710, 590/790, 610/810, 720/920, 880/1080 and 920/1120,
    // with steps of 100 against 200 for the first three and 200 against 400 for the rest.
    for (i = 0; i < 4; i++) {
        erggef[0].add(new Integer(510 + i * 100));
        erggef[1].add(new Integer(710 + i * 200));
        erggef[2].add(new Integer(510 + i * 100));
        erggef[3].add(new Integer(710 + i * 200));
        erggef[0].add(new Integer((510 + i * 100) * -1));
        erggef[1].add(new Integer((510 + i * 100) * -1));
        erggef[2].add(new Integer((710 + i * 200) * -1));
        erggef[3].add(new Integer((710 + i * 200) * -1));
        erggef[0].add(new Integer(590 + i * 100));
        erggef[1].add(new Integer(790 + i * 200));
        erggef[2].add(new Integer(590 + i * 100));
        erggef[3].add(new Integer(790 + i * 200));
        erggef[0].add(new Integer((590 + i * 100) * -1));
        erggef[1].add(new Integer((590 + i * 100) * -1));
        erggef[2].add(new Integer((790 + i * 200) * -1));
        erggef[3].add(new Integer((790 + i * 200) * -1));
        erggef[0].add(new Integer(610 + i * 100));
        erggef[1].add(new Integer(810 + i * 200));
        erggef[2].add(new Integer(610 + i * 100));
        erggef[3].add(new Integer(810 + i * 200));
        erggef[0].add(new Integer((610 + i * 100) * -1));
        erggef[1].add(new Integer((610 + i * 100) * -1));
        erggef[2].add(new Integer((810 + i * 200) * -1));
        erggef[3].add(new Integer((810 + i * 200) * -1));
        erggef[0].add(new Integer(720 + i * 200));
        erggef[1].add(new Integer(920 + i * 400));
        erggef[2].add(new Integer(720 + i * 200));
        erggef[3].add(new Integer(920 + i * 400));
        erggef[0].add(new Integer((720 + i * 200) * -1));
        erggef[1].add(new Integer((720 + i * 200) * -1));
        erggef[2].add(new Integer((920 + i * 400) * -1));
        erggef[3].add(new Integer((920 + i * 400) * -1));
        erggef[0].add(new Integer(880 + i * 200));
        erggef[1].add(new Integer(1080 + i * 400));
        erggef[2].add(new Integer(880 + i * 200));
        erggef[3].add(new Integer(1080 + i * 400));
        erggef[0].add(new Integer((880 + i * 200) * -1));
        erggef[1].add(new Integer((880 + i * 200) * -1));
        erggef[2].add(new Integer((1080 + i * 400) * -1));
        erggef[3].add(new Integer((1080 + i * 400) * -1));
        erggef[0].add(new Integer(920 + i * 200));
        erggef[1].add(new Integer(1120 + i * 400));
        erggef[2].add(new Integer(920 + i * 200));
        erggef[3].add(new Integer(1120 + i * 400));
        erggef[0].add(new Integer((920 + i * 200) * -1));
        erggef[1].add(new Integer((920 + i * 200) * -1));
        erggef[2].add(new Integer((1120 + i * 400) * -1));
        erggef[3].add(new Integer((1120 + i * 400) * -1));
    }
    // Three passes. The pairs start at 550/750, 650/850, 680/880, 800/1000, 1000/1200 and
    // 1040/1240. The last alternate reaches 1240 + 2 × 400 = 2040.
    for (i = 0; i < 3; i++) {
        erggef[0].add(new Integer(550 + i * 100));
        erggef[1].add(new Integer(750 + i * 200));
        erggef[2].add(new Integer(550 + i * 100));
        erggef[3].add(new Integer(750 + i * 200));
        erggef[0].add(new Integer((550 + i * 100) * -1));
        erggef[1].add(new Integer((550 + i * 100) * -1));
        erggef[2].add(new Integer((750 + i * 200) * -1));
        erggef[3].add(new Integer((750 + i * 200) * -1));
        erggef[0].add(new Integer(650 + i * 100));
        erggef[1].add(new Integer(850 + i * 200));
        erggef[2].add(new Integer(650 + i * 100));
        erggef[3].add(new Integer(850 + i * 200));
        erggef[0].add(new Integer((650 + i * 100) * -1));
        erggef[1].add(new Integer((650 + i * 100) * -1));
        erggef[2].add(new Integer((850 + i * 200) * -1));
        erggef[3].add(new Integer((850 + i * 200) * -1));
        erggef[0].add(new Integer(680 + i * 100));
        erggef[1].add(new Integer(880 + i * 200));
        erggef[2].add(new Integer(680 + i * 100));
        erggef[3].add(new Integer(880 + i * 200));
        erggef[0].add(new Integer((680 + i * 100) * -1));
        erggef[1].add(new Integer((680 + i * 100) * -1));
        erggef[2].add(new Integer((880 + i * 200) * -1));
        erggef[3].add(new Integer((880 + i * 200) * -1));
        erggef[0].add(new Integer(800 + i * 200));
        erggef[1].add(new Integer(1000 + i * 400));
        erggef[2].add(new Integer(800 + i * 200));
        erggef[3].add(new Integer(1000 + i * 400));
        erggef[0].add(new Integer((800 + i * 200) * -1));
        erggef[1].add(new Integer((800 + i * 200) * -1));
        erggef[2].add(new Integer((1000 + i * 400) * -1));
        erggef[3].add(new Integer((1000 + i * 400) * -1));
        erggef[0].add(new Integer(1000 + i * 200));
        erggef[1].add(new Integer(1200 + i * 400));
        erggef[2].add(new Integer(1000 + i * 200));
        erggef[3].add(new Integer(1200 + i * 400));
        erggef[0].add(new Integer((1000 + i * 200) * -1));
        erggef[1].add(new Integer((1000 + i * 200) * -1));
        erggef[2].add(new Integer((1200 + i * 400) * -1));
        erggef[3].add(new Integer((1200 + i * 400) * -1));
        erggef[0].add(new Integer(1040 + i * 200));
        erggef[1].add(new Integer(1240 + i * 400));
        erggef[2].add(new Integer(1040 + i * 200));
        erggef[3].add(new Integer(1240 + i * 400));
        erggef[0].add(new Integer((1040 + i * 200) * -1));
        erggef[1].add(new Integer((1040 + i * 200) * -1));
        erggef[2].add(new Integer((1240 + i * 400) * -1));
        erggef[3].add(new Integer((1240 + i * 400) * -1));
    }
    // Two passes, with the gap between base and alternate widened to 450 for every pair (1090/1540
    // through 1660/2110). The final alternate at i equal to 1 is 2110 + 400 = 2510.
    for (i = 0; i < 2; i++) {
        erggef[0].add(new Integer(1090 + i * 100));
        erggef[1].add(new Integer(1540 + i * 200));
        erggef[2].add(new Integer(1090 + i * 100));
        erggef[3].add(new Integer(1540 + i * 200));
        erggef[0].add(new Integer((1090 + i * 100) * -1));
        erggef[1].add(new Integer((1090 + i * 100) * -1));
        erggef[2].add(new Integer((1540 + i * 200) * -1));
        erggef[3].add(new Integer((1540 + i * 200) * -1));
        erggef[0].add(new Integer(1210 + i * 100));
        erggef[1].add(new Integer(1660 + i * 200));
        erggef[2].add(new Integer(1210 + i * 100));
        erggef[3].add(new Integer(1660 + i * 200));
        erggef[0].add(new Integer((1210 + i * 100) * -1));
        erggef[1].add(new Integer((1210 + i * 100) * -1));
        erggef[2].add(new Integer((1660 + i * 200) * -1));
        erggef[3].add(new Integer((1660 + i * 200) * -1));
        erggef[0].add(new Integer(1230 + i * 100));
        erggef[1].add(new Integer(1680 + i * 200));
        erggef[2].add(new Integer(1230 + i * 100));
        erggef[3].add(new Integer(1680 + i * 200));
        erggef[0].add(new Integer((1230 + i * 100) * -1));
        erggef[1].add(new Integer((1230 + i * 100) * -1));
        erggef[2].add(new Integer((1680 + i * 200) * -1));
        erggef[3].add(new Integer((1680 + i * 200) * -1));
        erggef[0].add(new Integer(1380 + i * 200));
        erggef[1].add(new Integer(1830 + i * 400));
        erggef[2].add(new Integer(1380 + i * 200));
        erggef[3].add(new Integer(1830 + i * 400));
        erggef[0].add(new Integer((1380 + i * 200) * -1));
        erggef[1].add(new Integer((1380 + i * 200) * -1));
        erggef[2].add(new Integer((1830 + i * 400) * -1));
        erggef[3].add(new Integer((1830 + i * 400) * -1));
        erggef[0].add(new Integer(1620 + i * 200));
        erggef[1].add(new Integer(2070 + i * 400));
        erggef[2].add(new Integer(1620 + i * 200));
        erggef[3].add(new Integer(2070 + i * 400));
        erggef[0].add(new Integer((1620 + i * 200) * -1));
        erggef[1].add(new Integer((1620 + i * 200) * -1));
        erggef[2].add(new Integer((2070 + i * 400) * -1));
        erggef[3].add(new Integer((2070 + i * 400) * -1));
        erggef[0].add(new Integer(1660 + i * 200));
        erggef[1].add(new Integer(2110 + i * 400));
        erggef[2].add(new Integer(1660 + i * 200));
        erggef[3].add(new Integer(2110 + i * 400));
        erggef[0].add(new Integer((1660 + i * 200) * -1));
        erggef[1].add(new Integer((1660 + i * 200) * -1));
        erggef[2].add(new Integer((2110 + i * 400) * -1));
        erggef[3].add(new Integer((2110 + i * 400) * -1));
    }
    // Closing single values, again with the alternate 700 above the base: 1630/2330, 1770/2470,
    // 1790/2490, 1960/2660, 2240/2940 and 2280/2980. They are routed like the earlier standalone
    // values, twelve entries per list.
    erggef[0].add(new Integer(1630));
    erggef[1].add(new Integer(2330));
    erggef[2].add(new Integer(1630));
    erggef[3].add(new Integer(2330));
    erggef[0].add(new Integer(-1630));
    erggef[1].add(new Integer(-1630));
    erggef[2].add(new Integer(-2330));
    erggef[3].add(new Integer(-2330));
    erggef[0].add(new Integer(1770));
    erggef[1].add(new Integer(2470));
    erggef[2].add(new Integer(1770));
    erggef[3].add(new Integer(2470));
    erggef[0].add(new Integer(-1770));
    erggef[1].add(new Integer(-1770));
    erggef[2].add(new Integer(-2470));
    erggef[3].add(new Integer(-2470));
    erggef[0].add(new Integer(1790));
    erggef[1].add(new Integer(2490));
    erggef[2].add(new Integer(1790));
    erggef[3].add(new Integer(2490));
    erggef[0].add(new Integer(-1790));
    erggef[1].add(new Integer(-1790));
    erggef[2].add(new Integer(-2490));
    erggef[3].add(new Integer(-2490));
    erggef[0].add(new Integer(1960));
    erggef[1].add(new Integer(2660));
    erggef[2].add(new Integer(1960));
    erggef[3].add(new Integer(2660));
    erggef[0].add(new Integer(-1960));
    erggef[1].add(new Integer(-1960));
    erggef[2].add(new Integer(-2660));
    erggef[3].add(new Integer(-2660));
    erggef[0].add(new Integer(2240));
    erggef[1].add(new Integer(2940));
    erggef[2].add(new Integer(2240));
    erggef[3].add(new Integer(2940));
    erggef[0].add(new Integer(-2240));
    erggef[1].add(new Integer(-2240));
    erggef[2].add(new Integer(-2940));
    erggef[3].add(new Integer(-2940));
    erggef[0].add(new Integer(2280));
    erggef[1].add(new Integer(2980));
    erggef[2].add(new Integer(2280));
    erggef[3].add(new Integer(2980));
    erggef[0].add(new Integer(-2280));
    erggef[1].add(new Integer(-2280));
    erggef[2].add(new Integer(-2980));
    erggef[3].add(new Integer(-2980));
    // The array is returned as built, with no sorting or deduplication, so values sit in the order
    // they were added. Counting every add, list 0 ends with 486 entries, lists 1 and 2 with 485
    // each, and list 3 with 484. Changing any block shifts the index of every value added after
    // it.
    return erggef;
}
}
