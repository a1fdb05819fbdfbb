/*
 * Pairs int arrays with int constants that give positions in them. A caller picks an array and
 * reads one element by a matching constant, so styleableBaseAttrs[styleableBaseAttrs_color] yields
 * 2130968927. Every constant's name starts with the name of the array it indexes, and its value is
 * only a position, so it means something only with that array. Every array lists its values in
 * ascending numeric order, and many values recur across arrays under different names and at
 * different positions. Some positions have no constant and can be read only by a literal index.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class StyleableIds {
	/**
	 * Eight values, with a constant for each position from 0 to 7. The same value can carry
	 * different names in different arrays. 2130968927 is color here, disabledMismatchColor at
	 * index 1 of styleableButtonAttrs and attr6 in styleableMaxWidthAttrs. Look values up by array
	 * and index, not by name.
	 */
	public final static int[] styleableBaseAttrs = { 16842964, 16843919, 16844096, 2130968927, 2130968948, 2130969169, 2130969170,
			2130969443 };
	/**
	 * The index constants are bare positions. They stay correct only while the initializer above
	 * keeps its order and length. Inserting a value shifts every later element, so each constant
	 * past that point would then read its neighbour.
	 */
	public final static int styleableBaseAttrs_autoTextColor = 0;
	public final static int styleableBaseAttrs_textSelectedColor = 1;
	public final static int styleableBaseAttrs_selectable = 2;
	public final static int styleableBaseAttrs_color = 3;
	public final static int styleableBaseAttrs_iconDrawable = 4;
	public final static int styleableBaseAttrs_textSize = 5;
	public final static int styleableBaseAttrs_textAlignment = 6;
	public final static int styleableBaseAttrs_actionMode = 7;

	/**
	 * Two values, both named. styleableShortAttrs_textSelectedColor is 0 while
	 * styleableBaseAttrs_textSelectedColor is 1, so a constant taken from one array reads the
	 * wrong slot of another. Used on this array, styleableBaseAttrs_actionMode (7) is past the end
	 * and throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[] styleableShortAttrs = { 2130969166, 2130969167 };
	public final static int styleableShortAttrs_textSelectedColor = 0;
	public final static int styleableShortAttrs_textCompoundSelectedColor = 1;

	/**
	 * Seven values, with each position from 0 to 6 named below.
	 */
	public final static int[] styleableTextAttrs = { 2130968646, 2130968656, 2130968658, 2130969035, 2130969223, 2130969276,
			2130969620 };
	public final static int styleableTextAttrs_disabledCompoundTextColor = 0;
	public final static int styleableTextAttrs_disabledTextColor = 1;
	public final static int styleableTextAttrs_disabledCompoundDrawableColor = 2;
	public final static int styleableTextAttrs_selectedTextColor = 3;
	public final static int styleableTextAttrs_textColor = 4;
	public final static int styleableTextAttrs_selectedCompoundTextColor = 5;
	public final static int styleableTextAttrs_compoundTextColor = 6;

	/**
	 * Twelve values, with each position from 0 to 11 named. Its first value, 2130968654, is also
	 * position 1 of styleableFrameAttrs, which names it disabledMismatchColor instead of divider.
	 */
	public final static int[] styleableButtonAttrs = { 2130968654, 2130968927, 2130969062, 2130969065, 2130969067, 2130969068,
			2130969071, 2130969083, 2130969084, 2130969085, 2130969092, 2130969232 };
	public final static int styleableButtonAttrs_divider = 0;
	public final static int styleableButtonAttrs_disabledMismatchColor = 1;
	public final static int styleableButtonAttrs_disabledTextColor = 2;
	public final static int styleableButtonAttrs_selectable = 3;
	public final static int styleableButtonAttrs_selectedBoundColor = 4;
	public final static int styleableButtonAttrs_selectedInternalColor = 5;
	public final static int styleableButtonAttrs_selectedMismatchColor = 6;
	public final static int styleableButtonAttrs_color = 7;
	public final static int styleableButtonAttrs_disabledCompoundTextColor = 8;
	public final static int styleableButtonAttrs_disabledBoundColor = 9;
	public final static int styleableButtonAttrs_disabledInternalColor = 10;
	public final static int styleableButtonAttrs_disabledCompoundDrawableColor = 11;

	/**
	 * Thirteen values, but constants reach only 11. Position 11 holds 2130969374 and the unnamed
	 * 12 holds 2130969377. Those two are the whole of styleableSixthPairAttrs, and the same pair
	 * recurs in several later arrays, mostly at positions without constants.
	 */
	public final static int[] styleableFrameAttrs = { 16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668,
			2130968669, 2130968671, 2130968672, 2130968673, 2130969012, 2130969374, 2130969377 };
	public final static int styleableFrameAttrs_cacheColorHint = 0;
	public final static int styleableFrameAttrs_disabledMismatchColor = 1;
	public final static int styleableFrameAttrs_padding = 2;
	public final static int styleableFrameAttrs_paddingBottom = 3;
	public final static int styleableFrameAttrs_paddingLeft = 4;
	public final static int styleableFrameAttrs_paddingRight = 5;
	public final static int styleableFrameAttrs_paddingTop = 6;
	public final static int styleableFrameAttrs_selectedBoundColor = 7;
	public final static int styleableFrameAttrs_selectedTextColor = 8;
	public final static int styleableFrameAttrs_textColor = 9;
	public final static int styleableFrameAttrs_disabledBoundColor = 10;
	public final static int styleableFrameAttrs_disabledInternalColor = 11;

	/**
	 * 42 values, positions 0 to 41. Positions 37 and 38 hold 2130969374 and 2130969377, the
	 * styleableSixthPairAttrs pair. Position 37 is named internalColor, but 38 has no constant.
	 */
	public final static int[] styleableLayoutAttrs = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968718, 2130968719, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730,
			2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968740, 2130968741, 2130968742, 2130968744,
			2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968938, 2130969025,
			2130969038, 2130969042, 2130969343, 2130969374, 2130969377, 2130969407, 2130969519, 2130969523 };

	/**
	 * styleableLayoutAttrs_cacheColorHint and styleableFrameAttrs_cacheColorHint are both 0, yet
	 * they select different values: 16842804 here and 16843840 there.
	 */
	public final static int styleableLayoutAttrs_cacheColorHint = 0;
	public final static int styleableLayoutAttrs_enabled = 1;
	public final static int styleableLayoutAttrs_fadeScrollbars = 2;
	public final static int styleableLayoutAttrs_visibility = 3;
	public final static int styleableLayoutAttrs_background = 4;
	public final static int styleableLayoutAttrs_numColumns = 5;
	public final static int styleableLayoutAttrs_formatColor = 6;
	public final static int styleableLayoutAttrs_barMode = 7;
	public final static int styleableLayoutAttrs_balanceColor = 8;
	public final static int styleableLayoutAttrs_balanceSize = 9;
	public final static int styleableLayoutAttrs_disabledColor = 10;
	public final static int styleableLayoutAttrs_disabledAlpha = 11;
	public final static int styleableLayoutAttrs_disabledIcon = 12;
	public final static int styleableLayoutAttrs_disabledScroll = 13;
	public final static int styleableLayoutAttrs_disabledText = 14;
	public final static int styleableLayoutAttrs_disabledTextColor = 15;
	public final static int styleableLayoutAttrs_gaugeCorner = 16;
	public final static int styleableLayoutAttrs_gaugeAlpha = 17;
	public final static int styleableLayoutAttrs_gaugeFlaw = 18;
	public final static int styleableLayoutAttrs_gaugeColor = 19;
	public final static int styleableLayoutAttrs_horizontal = 20;
	public final static int styleableLayoutAttrs_initialicon = 21;
	public final static int styleableLayoutAttrs_initialText = 22;
	public final static int styleableLayoutAttrs_roundColor = 23;
	public final static int styleableLayoutAttrs_scrollHeight = 24;
	public final static int styleableLayoutAttrs_scrollHorizontal = 25;
	public final static int styleableLayoutAttrs_scrollIcon = 26;
	public final static int styleableLayoutAttrs_scrollLength = 27;
	public final static int styleableLayoutAttrs_scrollMode = 28;
	public final static int styleableLayoutAttrs_scrollNumber = 29;
	public final static int styleableLayoutAttrs_scrollBackground = 30;
	public final static int styleableLayoutAttrs_selectedStyle = 31;
	public final static int styleableLayoutAttrs_textColor = 32;
	public final static int styleableLayoutAttrs_selectedBoundColor = 33;
	public final static int styleableLayoutAttrs_selectedTextColor = 34;
	public final static int styleableLayoutAttrs_spoiler = 35;
	public final static int styleableLayoutAttrs_disabledMismatchColor = 36;
	public final static int styleableLayoutAttrs_internalColor = 37;
	/**
	 * The constants jump from 37 to 39, so position 38 is read only by the literal 38. A new
	 * constant for it must equal 38 to match the array.
	 */
	public final static int styleableLayoutAttrs_boundSelectedColor = 39;
	public final static int styleableLayoutAttrs_attr40 = 40;
	public final static int styleableLayoutAttrs_attr41 = 41;

	/**
	 * Seven values. Positions 4 and 6 hold 2130969370 and 2130969414, which are also the last two
	 * values of styleableTripleAttrs at its positions 1 and 2, so the same value needs a different
	 * index in each array.
	 */
	public final static int[] styleableListAttrs = { 2130968717, 2130968736, 2130968737, 2130968738, 2130969370, 2130969413,
			2130969414 };
	public final static int styleableListAttrs_divider = 0;
	public final static int styleableListAttrs_background = 1;
	public final static int styleableListAttrs_listBackground = 2;
	public final static int styleableListAttrs_currentContent = 3;
	public final static int styleableListAttrs_initialLengthNumber = 4;
	public final static int styleableListAttrs_various = 5;
	public final static int styleableListAttrs_variousBackground = 6;

	/**
	 * Two values, both named.
	 */
	public final static int[] styleableMenuAttrs = { 2130968749, 2130968752 };
	public final static int styleableMenuAttrs_menuDivider = 0;
	public final static int styleableMenuAttrs_menuVertical = 1;

	/**
	 * Three values. The one at position 1, 2130969215, is also the only element of
	 * styleableThirdSingleAttrs, where it sits at index 0.
	 */
	public final static int[] styleableProgressAttrs = { 2130968750, 2130969215, 2130969371 };
	public final static int styleableProgressAttrs_progressBar = 0;
	public final static int styleableProgressAttrs_progressValue = 1;
	public final static int styleableProgressAttrs_showProgressText = 2;

	/**
	 * Seventeen values and seventeen constants, from 0 to 16 with no gaps. Several names differ
	 * only by a trailing s, such as compoundContent at 0 and compoundContents at 14, and they
	 * select different elements.
	 */
	public final static int[] styleableSearchAttrs = { 2130968764, 2130968765, 2130968813, 2130968950, 2130968951, 2130968952,
			2130968953, 2130968954, 2130968955, 2130968956, 2130969227, 2130969350, 2130969352, 2130969444, 2130969557,
			2130969558, 2130969571 };
	public final static int styleableSearchAttrs_compoundContent = 0;
	public final static int styleableSearchAttrs_disabledCompoundIcon = 1;
	public final static int styleableSearchAttrs_disabledCompoundText = 2;
	public final static int styleableSearchAttrs_selectedCompoundText = 3;
	public final static int styleableSearchAttrs_selectedCompoundContent = 4;
	public final static int styleableSearchAttrs_selectedMismatchColor = 5;
	public final static int styleableSearchAttrs_selectedCompoundDrawableColor = 6;
	public final static int styleableSearchAttrs_compoundText = 7;
	public final static int styleableSearchAttrs_compoundDrawableColor = 8;
	public final static int styleableSearchAttrs_disabledCompoundDrawableColor = 9;
	public final static int styleableSearchAttrs_horizontally = 10;
	public final static int styleableSearchAttrs_mismatchColor = 11;
	public final static int styleableSearchAttrs_selectedCompoundColor = 12;
	public final static int styleableSearchAttrs_textCompoundColor = 13;
	public final static int styleableSearchAttrs_compoundContents = 14;
	public final static int styleableSearchAttrs_compoundDrawableColors = 15;
	public final static int styleableSearchAttrs_selectedBoundColors = 16;

	/**
	 * From here on most constants are named attrN, with N equal to the value, so the name only
	 * restates the position.
	 */
	public final static int[] styleablePairAttrs = { 2130969102, 2130969103 };
	public final static int styleablePairAttrs_attr0 = 0;
	public final static int styleablePairAttrs_attr1 = 1;

	/**
	 * 2130968663 at position 0 here is also the only element of styleableSingleAttrs.
	 */
	public final static int[] styleableSecondPairAttrs = { 2130968663, 2130968664 };
	public final static int styleableSecondPairAttrs_attr0 = 0;
	public final static int styleableSecondPairAttrs_attr1 = 1;

	/**
	 * Seventeen values. The constants cover 0 to 12 and 15 to 16. The unnamed positions 13 and 14
	 * hold 2130969374 and 2130969377, the styleableSixthPairAttrs pair.
	 */
	public final static int[] styleableEnabledAttrs = { 16842766, 2130968654, 2130968655, 2130968674, 2130968927, 2130968938,
			2130968964, 2130968965, 2130969025, 2130969036, 2130969225, 2130969325, 2130969343, 2130969374, 2130969377,
			2130969407, 2130969614 };
	public final static int styleableEnabledAttrs_attr0 = 0;
	public final static int styleableEnabledAttrs_attr1 = 1;
	public final static int styleableEnabledAttrs_attr2 = 2;
	public final static int styleableEnabledAttrs_attr3 = 3;
	public final static int styleableEnabledAttrs_attr4 = 4;
	public final static int styleableEnabledAttrs_attr5 = 5;
	public final static int styleableEnabledAttrs_attr6 = 6;
	public final static int styleableEnabledAttrs_attr7 = 7;
	public final static int styleableEnabledAttrs_attr8 = 8;
	public final static int styleableEnabledAttrs_attr9 = 9;
	public final static int styleableEnabledAttrs_attr10 = 10;
	public final static int styleableEnabledAttrs_attr11 = 11;
	public final static int styleableEnabledAttrs_attr12 = 12;
	/**
	 * There is no attr13 or attr14. Because names follow positions, attr15 still reads the
	 * sixteenth element, 2130969407.
	 */
	public final static int styleableEnabledAttrs_attr15 = 15;
	public final static int styleableEnabledAttrs_attr16 = 16;

	/**
	 * One value, read with index 0 like any other array.
	 */
	public final static int[] styleableSingleAttrs = { 2130968663 };
	public final static int styleableSingleAttrs_attr0 = 0;

	public final static int[] styleableThirdPairAttrs = { 2130969079, 2130969173 };
	public final static int styleableThirdPairAttrs_attr0 = 0;
	public final static int styleableThirdPairAttrs_attr1 = 1;

	/**
	 * Three values, all named.
	 */
	public final static int[] styleableForegroundAttrs = { 16843017, 16843264, 2130969008 };
	public final static int styleableForegroundAttrs_attr0 = 0;
	public final static int styleableForegroundAttrs_attr1 = 1;
	public final static int styleableForegroundAttrs_attr2 = 2;

	/**
	 * One value. A single-element array still needs index 0, and any other index throws.
	 */
	public final static int[] styleableInputTypeAttrs = { 16843296 };
	public final static int styleableInputTypeAttrs_attr0 = 0;

	/**
	 * 21 values. The constants cover 0 to 16 and 19 to 20, which leaves 17 and 18 unnamed. Those
	 * two hold 2130969374 and 2130969377.
	 */
	public final static int[] styleableBackgroundInsetAttrs = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
			2130968654, 2130968655, 2130968822, 2130968927, 2130969037, 2130969039, 2130969040, 2130969041, 2130969043,
			2130969044, 2130969343, 2130969374, 2130969377, 2130969445, 2130969446 };
	public final static int styleableBackgroundInsetAttrs_attr0 = 0;
	public final static int styleableBackgroundInsetAttrs_attr1 = 1;
	public final static int styleableBackgroundInsetAttrs_attr2 = 2;
	public final static int styleableBackgroundInsetAttrs_attr3 = 3;
	public final static int styleableBackgroundInsetAttrs_attr4 = 4;
	public final static int styleableBackgroundInsetAttrs_attr5 = 5;
	public final static int styleableBackgroundInsetAttrs_attr6 = 6;
	public final static int styleableBackgroundInsetAttrs_attr7 = 7;
	public final static int styleableBackgroundInsetAttrs_attr8 = 8;
	public final static int styleableBackgroundInsetAttrs_attr9 = 9;
	public final static int styleableBackgroundInsetAttrs_attr10 = 10;
	public final static int styleableBackgroundInsetAttrs_attr11 = 11;
	public final static int styleableBackgroundInsetAttrs_attr12 = 12;
	public final static int styleableBackgroundInsetAttrs_attr13 = 13;
	public final static int styleableBackgroundInsetAttrs_attr14 = 14;
	public final static int styleableBackgroundInsetAttrs_attr15 = 15;
	public final static int styleableBackgroundInsetAttrs_attr16 = 16;
	/**
	 * Because of the gap, attr19 comes straight after attr16 and reads the twentieth element,
	 * 2130969445.
	 */
	public final static int styleableBackgroundInsetAttrs_attr19 = 19;
	public final static int styleableBackgroundInsetAttrs_attr20 = 20;

	/**
	 * Three values, all named. Only the first, 2130968716, is absent from styleableListAttrs.
	 */
	public final static int[] styleableTripleAttrs = { 2130968716, 2130969370, 2130969414 };
	public final static int styleableTripleAttrs_attr0 = 0;
	public final static int styleableTripleAttrs_attr1 = 1;
	public final static int styleableTripleAttrs_attr2 = 2;

	/**
	 * Ten values. No constant names position 0 (16843277) or 5 (2130969274), so the first constant
	 * is attr1.
	 */
	public final static int[] styleablePlatformTenAttrs = { 16843277, 2130968880, 2130968881, 2130968882, 2130968883,
			2130969274, 2130969333, 2130969640, 2130969641, 2130969642 };
	public final static int styleablePlatformTenAttrs_attr1 = 1;
	public final static int styleablePlatformTenAttrs_attr2 = 2;
	public final static int styleablePlatformTenAttrs_attr3 = 3;
	public final static int styleablePlatformTenAttrs_attr4 = 4;
	/**
	 * attr6 follows attr4 because position 5 is unnamed. attr6 reads 2130969333.
	 */
	public final static int styleablePlatformTenAttrs_attr6 = 6;
	public final static int styleablePlatformTenAttrs_attr7 = 7;
	public final static int styleablePlatformTenAttrs_attr8 = 8;
	public final static int styleablePlatformTenAttrs_attr9 = 9;

	/**
	 * Ten values, each named. Its first four values are positions 1 to 4 of
	 * styleableBackgroundInsetAttrs, so 16843191 is attr0 here but attr1 there.
	 */
	public final static int[] styleableInsetAttrs = { 16843191, 16843192, 16843193, 16843194, 2130969063, 2130969072,
			2130969073, 2130969080, 2130969081, 2130969085 };
	public final static int styleableInsetAttrs_attr0 = 0;
	public final static int styleableInsetAttrs_attr1 = 1;
	public final static int styleableInsetAttrs_attr2 = 2;
	public final static int styleableInsetAttrs_attr3 = 3;
	public final static int styleableInsetAttrs_attr4 = 4;
	public final static int styleableInsetAttrs_attr5 = 5;
	public final static int styleableInsetAttrs_attr6 = 6;
	public final static int styleableInsetAttrs_attr7 = 7;
	public final static int styleableInsetAttrs_attr8 = 8;
	public final static int styleableInsetAttrs_attr9 = 9;

	/**
	 * This array and styleableFifthPairAttrs hold the same two values in the same order, so their
	 * constants select equal elements. They are still two separate array literals, so editing one
	 * leaves the other unchanged.
	 */
	public final static int[] styleableFourthPairAttrs = { 2130968704, 2130969615 };
	public final static int styleableFourthPairAttrs_attr0 = 0;
	public final static int styleableFourthPairAttrs_attr1 = 1;

	public final static int[] styleableFifthPairAttrs = { 2130968704, 2130969615 };
	public final static int styleableFifthPairAttrs_attr0 = 0;
	public final static int styleableFifthPairAttrs_attr1 = 1;

	/**
	 * Holds 2130969374 and 2130969377 and is the only array here that names both. Elsewhere the
	 * pair sits at styleableFrameAttrs 11 and 12, styleableLayoutAttrs 37 and 38,
	 * styleableEnabledAttrs 13 and 14, styleableBackgroundInsetAttrs 17 and 18,
	 * styleableFitsSystemWindowsAttrs 21 and 22, and styleableHintAttrs 53 and 54. At most one of
	 * each of those pairs has a constant.
	 */
	public final static int[] styleableSixthPairAttrs = { 2130969374, 2130969377 };
	public final static int styleableSixthPairAttrs_attr0 = 0;
	public final static int styleableSixthPairAttrs_attr1 = 1;

	/**
	 * Shares its last two values, 16844159 and 2130969172, with styleableTextAppearanceAttrs at
	 * the same positions. Only element 0 differs between the two arrays.
	 */
	public final static int[] styleableSecondTripleAttrs = { 16843958, 16844159, 2130969172 };
	public final static int styleableSecondTripleAttrs_attr0 = 0;
	public final static int styleableSecondTripleAttrs_attr1 = 1;
	public final static int styleableSecondTripleAttrs_attr2 = 2;

	/**
	 * Its first value, 16842804, is also element 0 of styleableLayoutAttrs and of
	 * styleableSecondTextAppearanceAttrs.
	 */
	public final static int[] styleableTextAppearanceAttrs = { 16842804, 16844159, 2130969172 };
	public final static int styleableTextAppearanceAttrs_attr0 = 0;
	public final static int styleableTextAppearanceAttrs_attr1 = 1;
	public final static int styleableTextAppearanceAttrs_attr2 = 2;

	/**
	 * One value, read with index 0.
	 */
	public final static int[] styleableSecondSingleAttrs = { 2130969269 };
	public final static int styleableSecondSingleAttrs_attr0 = 0;

	/**
	 * 23 values, but the highest constant is 20. Positions 21 and 22, the last two, hold the
	 * styleableSixthPairAttrs pair. A loop bounded by attr20 covers 21 elements and leaves those
	 * two out, while one bounded by length covers all 23.
	 */
	public final static int[] styleableFitsSystemWindowsAttrs = { 16842964, 16842973, 16843039, 2130968927, 2130969018,
			2130969062, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969072, 2130969073, 2130969074,
			2130969075, 2130969076, 2130969077, 2130969078, 2130969082, 2130969085, 2130969232, 2130969374, 2130969377 };
	public final static int styleableFitsSystemWindowsAttrs_attr0 = 0;
	public final static int styleableFitsSystemWindowsAttrs_attr1 = 1;
	public final static int styleableFitsSystemWindowsAttrs_attr2 = 2;
	public final static int styleableFitsSystemWindowsAttrs_attr3 = 3;
	public final static int styleableFitsSystemWindowsAttrs_attr4 = 4;
	public final static int styleableFitsSystemWindowsAttrs_attr5 = 5;
	public final static int styleableFitsSystemWindowsAttrs_attr6 = 6;
	public final static int styleableFitsSystemWindowsAttrs_attr7 = 7;
	public final static int styleableFitsSystemWindowsAttrs_attr8 = 8;
	public final static int styleableFitsSystemWindowsAttrs_attr9 = 9;
	public final static int styleableFitsSystemWindowsAttrs_attr10 = 10;
	public final static int styleableFitsSystemWindowsAttrs_attr11 = 11;
	public final static int styleableFitsSystemWindowsAttrs_attr12 = 12;
	public final static int styleableFitsSystemWindowsAttrs_attr13 = 13;
	public final static int styleableFitsSystemWindowsAttrs_attr14 = 14;
	public final static int styleableFitsSystemWindowsAttrs_attr15 = 15;
	public final static int styleableFitsSystemWindowsAttrs_attr16 = 16;
	public final static int styleableFitsSystemWindowsAttrs_attr17 = 17;
	public final static int styleableFitsSystemWindowsAttrs_attr18 = 18;
	public final static int styleableFitsSystemWindowsAttrs_attr19 = 19;
	public final static int styleableFitsSystemWindowsAttrs_attr20 = 20;

	/**
	 * Its only value equals position 1 of styleableProgressAttrs.
	 */
	public final static int[] styleableThirdSingleAttrs = { 2130969215 };
	public final static int styleableThirdSingleAttrs_attr0 = 0;

	public final static int[] styleableFourthSingleAttrs = { 2130969059 };
	public final static int styleableFourthSingleAttrs_attr0 = 0;

	/**
	 * Its only value, 2130968670, lies inside the run at positions 2 to 9 of styleableFrameAttrs
	 * but is not among them.
	 */
	public final static int[] styleableFifthSingleAttrs = { 2130968670 };
	public final static int styleableFifthSingleAttrs_attr0 = 0;

	/**
	 * Ten values, each named. The run jumps from 2130968821 at position 4 to 2130968823 at 5.
	 * 2130968822 appears instead at position 8 of styleableBackgroundInsetAttrs.
	 */
	public final static int[] styleableTenAttrs = { 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968823,
			2130968824, 2130968825, 2130968826, 2130968827 };
	public final static int styleableTenAttrs_attr0 = 0;
	public final static int styleableTenAttrs_attr1 = 1;
	public final static int styleableTenAttrs_attr2 = 2;
	public final static int styleableTenAttrs_attr3 = 3;
	public final static int styleableTenAttrs_attr4 = 4;
	public final static int styleableTenAttrs_attr5 = 5;
	public final static int styleableTenAttrs_attr6 = 6;
	public final static int styleableTenAttrs_attr7 = 7;
	public final static int styleableTenAttrs_attr8 = 8;
	public final static int styleableTenAttrs_attr9 = 9;

	/**
	 * Eight values, each named. Positions 4 and 5 hold 2130968654 and 2130968655, which also sit
	 * at positions 1 and 2 of styleableEnabledAttrs.
	 */
	public final static int[] styleableMaxWidthAttrs = { 16843039, 2130968612, 2130968630, 2130968651, 2130968654, 2130968655,
			2130968927, 2130969221 };
	public final static int styleableMaxWidthAttrs_attr0 = 0;
	public final static int styleableMaxWidthAttrs_attr1 = 1;
	public final static int styleableMaxWidthAttrs_attr2 = 2;
	public final static int styleableMaxWidthAttrs_attr3 = 3;
	public final static int styleableMaxWidthAttrs_attr4 = 4;
	public final static int styleableMaxWidthAttrs_attr5 = 5;
	public final static int styleableMaxWidthAttrs_attr6 = 6;
	public final static int styleableMaxWidthAttrs_attr7 = 7;

	/**
	 * Three values, all named.
	 */
	public final static int[] styleableIconAttrs = { 16842754, 16842994, 16843087 };
	public final static int styleableIconAttrs_attr0 = 0;
	public final static int styleableIconAttrs_attr1 = 1;
	public final static int styleableIconAttrs_attr2 = 2;

	/**
	 * 26 values, each named. They rise by one except between positions 22 and 23, which go from
	 * 2130969485 to 2130969487. An index therefore cannot be computed by subtracting the first
	 * value past position 22: 2130969487 minus 2130969463 gives 24, but its index is 23.
	 */
	public final static int[] styleableLongAttrs = { 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468,
			2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477,
			2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969487,
			2130969488, 2130969489 };
	public final static int styleableLongAttrs_attr0 = 0;
	public final static int styleableLongAttrs_attr1 = 1;
	public final static int styleableLongAttrs_attr2 = 2;
	public final static int styleableLongAttrs_attr3 = 3;
	public final static int styleableLongAttrs_attr4 = 4;
	public final static int styleableLongAttrs_attr5 = 5;
	public final static int styleableLongAttrs_attr6 = 6;
	public final static int styleableLongAttrs_attr7 = 7;
	public final static int styleableLongAttrs_attr8 = 8;
	public final static int styleableLongAttrs_attr9 = 9;
	public final static int styleableLongAttrs_attr10 = 10;
	public final static int styleableLongAttrs_attr11 = 11;
	public final static int styleableLongAttrs_attr12 = 12;
	public final static int styleableLongAttrs_attr13 = 13;
	public final static int styleableLongAttrs_attr14 = 14;
	public final static int styleableLongAttrs_attr15 = 15;
	public final static int styleableLongAttrs_attr16 = 16;
	public final static int styleableLongAttrs_attr17 = 17;
	public final static int styleableLongAttrs_attr18 = 18;
	public final static int styleableLongAttrs_attr19 = 19;
	public final static int styleableLongAttrs_attr20 = 20;
	public final static int styleableLongAttrs_attr21 = 21;
	public final static int styleableLongAttrs_attr22 = 22;
	public final static int styleableLongAttrs_attr23 = 23;
	public final static int styleableLongAttrs_attr24 = 24;
	public final static int styleableLongAttrs_attr25 = 25;

	/**
	 * 16 values. The constants name 0 to 10, 12 and 14. That leaves 11 (16844165), 13 (2130969006)
	 * and 15 (2130969522) reachable only by a literal index.
	 */
	public final static int[] styleableTypefaceAttrs = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
			16843106, 16843107, 16843108, 16843692, 16844165, 2130968997, 2130969006, 2130969494, 2130969522 };
	public final static int styleableTypefaceAttrs_attr0 = 0;
	public final static int styleableTypefaceAttrs_attr1 = 1;
	public final static int styleableTypefaceAttrs_attr2 = 2;
	public final static int styleableTypefaceAttrs_attr3 = 3;
	public final static int styleableTypefaceAttrs_attr4 = 4;
	public final static int styleableTypefaceAttrs_attr5 = 5;
	public final static int styleableTypefaceAttrs_attr6 = 6;
	public final static int styleableTypefaceAttrs_attr7 = 7;
	public final static int styleableTypefaceAttrs_attr8 = 8;
	public final static int styleableTypefaceAttrs_attr9 = 9;
	public final static int styleableTypefaceAttrs_attr10 = 10;
	/**
	 * attr12 comes straight after attr10 because 11 has no constant. attr12 reads 2130968997.
	 */
	public final static int styleableTypefaceAttrs_attr12 = 12;
	public final static int styleableTypefaceAttrs_attr14 = 14;

	/**
	 * One value, read with index 0.
	 */
	public final static int[] styleableSixthSingleAttrs = { 2130969520 };
	public final static int styleableSixthSingleAttrs_attr0 = 0;

	/**
	 * 63 values, positions 0 to 62, the longest array here. The constants cover 0 to 52 and 55 to
	 * 62. The missing 53 and 54 hold 2130969374 and 2130969377, the styleableSixthPairAttrs pair.
	 */
	public final static int[] styleableHintAttrs = { 16842766, 16842906, 16843088, 2130968680, 2130968681, 2130968682,
			2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968830,
			2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968930, 2130968931, 2130968932, 2130968933,
			2130968934, 2130968935, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
			2130968949, 2130969020, 2130969021, 2130969022, 2130969023, 2130969029, 2130969030, 2130969031, 2130969032,
			2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969313, 2130969314, 2130969315, 2130969321,
			2130969322, 2130969323, 2130969374, 2130969377, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435,
			2130969454, 2130969455, 2130969456 };
	public final static int styleableHintAttrs_attr0 = 0;
	public final static int styleableHintAttrs_attr1 = 1;
	public final static int styleableHintAttrs_attr2 = 2;
	public final static int styleableHintAttrs_attr3 = 3;
	public final static int styleableHintAttrs_attr4 = 4;
	public final static int styleableHintAttrs_attr5 = 5;
	public final static int styleableHintAttrs_attr6 = 6;
	public final static int styleableHintAttrs_attr7 = 7;
	public final static int styleableHintAttrs_attr8 = 8;
	public final static int styleableHintAttrs_attr9 = 9;
	public final static int styleableHintAttrs_attr10 = 10;
	public final static int styleableHintAttrs_attr11 = 11;
	public final static int styleableHintAttrs_attr12 = 12;
	public final static int styleableHintAttrs_attr13 = 13;
	public final static int styleableHintAttrs_attr14 = 14;
	public final static int styleableHintAttrs_attr15 = 15;
	public final static int styleableHintAttrs_attr16 = 16;
	public final static int styleableHintAttrs_attr17 = 17;
	public final static int styleableHintAttrs_attr18 = 18;
	public final static int styleableHintAttrs_attr19 = 19;
	public final static int styleableHintAttrs_attr20 = 20;
	public final static int styleableHintAttrs_attr21 = 21;
	public final static int styleableHintAttrs_attr22 = 22;
	public final static int styleableHintAttrs_attr23 = 23;
	public final static int styleableHintAttrs_attr24 = 24;
	public final static int styleableHintAttrs_attr25 = 25;
	public final static int styleableHintAttrs_attr26 = 26;
	public final static int styleableHintAttrs_attr27 = 27;
	public final static int styleableHintAttrs_attr28 = 28;
	public final static int styleableHintAttrs_attr29 = 29;
	public final static int styleableHintAttrs_attr30 = 30;
	public final static int styleableHintAttrs_attr31 = 31;
	public final static int styleableHintAttrs_attr32 = 32;
	public final static int styleableHintAttrs_attr33 = 33;
	public final static int styleableHintAttrs_attr34 = 34;
	public final static int styleableHintAttrs_attr35 = 35;
	public final static int styleableHintAttrs_attr36 = 36;
	public final static int styleableHintAttrs_attr37 = 37;
	public final static int styleableHintAttrs_attr38 = 38;
	public final static int styleableHintAttrs_attr39 = 39;
	public final static int styleableHintAttrs_attr40 = 40;
	public final static int styleableHintAttrs_attr41 = 41;
	public final static int styleableHintAttrs_attr42 = 42;
	public final static int styleableHintAttrs_attr43 = 43;
	public final static int styleableHintAttrs_attr44 = 44;
	public final static int styleableHintAttrs_attr45 = 45;
	public final static int styleableHintAttrs_attr46 = 46;
	public final static int styleableHintAttrs_attr47 = 47;
	public final static int styleableHintAttrs_attr48 = 48;
	public final static int styleableHintAttrs_attr49 = 49;
	public final static int styleableHintAttrs_attr50 = 50;
	public final static int styleableHintAttrs_attr51 = 51;
	public final static int styleableHintAttrs_attr52 = 52;
	/**
	 * The constants jump from attr52 to attr55. attr55 reads 2130969431, the first value after the
	 * pair at 53 and 54.
	 */
	public final static int styleableHintAttrs_attr55 = 55;
	public final static int styleableHintAttrs_attr56 = 56;
	public final static int styleableHintAttrs_attr57 = 57;
	public final static int styleableHintAttrs_attr58 = 58;
	public final static int styleableHintAttrs_attr59 = 59;
	public final static int styleableHintAttrs_attr60 = 60;
	public final static int styleableHintAttrs_attr61 = 61;
	public final static int styleableHintAttrs_attr62 = 62;

	/**
	 * Three values, all named. Element 0 shares 16842804 with element 0 of styleableLayoutAttrs
	 * and of styleableTextAppearanceAttrs. The other two values appear in no other array here.
	 */
	public final static int[] styleableSecondTextAppearanceAttrs = { 16842804, 2130968936, 2130968937 };
	public final static int styleableSecondTextAppearanceAttrs_attr0 = 0;
	public final static int styleableSecondTextAppearanceAttrs_attr1 = 1;
	public final static int styleableSecondTextAppearanceAttrs_attr2 = 2;
}
