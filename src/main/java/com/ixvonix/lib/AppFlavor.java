/*
 * Answers which flavour this build was made as: each test compares BuildConfig.FLAVOR with one
 * fixed name. A build carries a single flavour string, so at most one single-name test is true. A
 * name that extends another, such as "darkAlpha" beside "dark", matches only its own test. The
 * last three tests join single tests with OR, and AppVariant builds on isJigsaw. Nothing is
 * stored, so the tests can be called in any order and from any thread.
 */
package com.ixvonix.lib;

/**
 * The build's flavour tests: each tells whether this build is that flavour (BuildConfig.FLAVOR).
 */
public final class AppFlavor {
    /**
     * Holds only static tests, so no instance is made.
     */
    private AppFlavor() {}

    /** Whether this build is the named flavour. */
    static boolean isFlavor(String name) {
        // FLAVOR is the receiver, so a null name yields false instead of throwing; the match is
        // exact and case-sensitive.
        return BuildConfig.FLAVOR.equals(name);
    }

    /**
     * Distinct from the other "beta"-prefixed names: in a "betaClassic" build, isBetaMainFlavor
     * and the rest stay false.
     */
    public static boolean isBetaClassicFlavor() {
        return isFlavor("betaClassic");
    }

    public static boolean isBetaHintAltFlavor() {
        return isFlavor("betaHintAlt");
    }

    public static boolean isBetaHintFlavor() {
        return isFlavor("betaHint");
    }

    public static boolean isBetaMainFlavor() {
        return isFlavor("betaMain");
    }

    public static boolean isBetaPlusAltFlavor() {
        return isFlavor("betaPlusAlt");
    }

    public static boolean isBetaPlusFlavor() {
        return isFlavor("betaPlus");
    }

    public static boolean isBlackFlavor() {
        return isFlavor("black");
    }

    /**
     * True only for the exact name "dark"; none of the dark sub-flavours below make it true.
     */
    public static boolean isDarkFlavor() {
        return isFlavor("dark");
    }

    /**
     * The dark sub-flavours are separate names: in a "darkAlpha" build this is true while
     * isDarkFlavor is false, so code meant for every dark build must test each one.
     */
    public static boolean isDarkFlavorAlpha() {
        return isFlavor("darkAlpha");
    }

    public static boolean isDarkFlavorBeta() {
        return isFlavor("darkBeta");
    }

    public static boolean isDarkFlavorDelta() {
        return isFlavor("darkDelta");
    }

    public static boolean isDarkFlavorEpsilon() {
        return isFlavor("darkEpsilon");
    }

    public static boolean isDarkFlavorEta() {
        return isFlavor("darkEta");
    }

    public static boolean isDarkFlavorGamma() {
        return isFlavor("darkGamma");
    }

    public static boolean isDarkFlavorIota() {
        return isFlavor("darkIota");
    }

    public static boolean isDarkFlavorKappa() {
        return isFlavor("darkKappa");
    }

    public static boolean isDarkFlavorLambda() {
        return isFlavor("darkLambda");
    }

    public static boolean isDarkFlavorMu() {
        return isFlavor("darkMu");
    }

    public static boolean isDarkFlavorNu() {
        return isFlavor("darkNu");
    }

    public static boolean isDarkFlavorOmicron() {
        return isFlavor("darkOmicron");
    }

    public static boolean isDarkFlavorPi() {
        return isFlavor("darkPi");
    }

    public static boolean isDarkFlavorRho() {
        return isFlavor("darkRho");
    }

    public static boolean isDarkFlavorSigma() {
        return isFlavor("darkSigma");
    }

    public static boolean isDarkFlavorTau() {
        return isFlavor("darkTau");
    }

    public static boolean isDarkFlavorTheta() {
        return isFlavor("darkTheta");
    }

    public static boolean isDarkFlavorXi() {
        return isFlavor("darkXi");
    }

    public static boolean isDarkFlavorZeta() {
        return isFlavor("darkZeta");
    }

    public static boolean isDeltaClassicFlavor() {
        return isFlavor("deltaClassic");
    }

    public static boolean isDeltaExtraAltFlavor() {
        return isFlavor("deltaExtraAlt");
    }

    public static boolean isDeltaExtraFlavor() {
        return isFlavor("deltaExtra");
    }

    public static boolean isDeltaHintFlavor() {
        return isFlavor("deltaHint");
    }

    public static boolean isDeltaLiteFlavor() {
        return isFlavor("deltaLite");
    }

    public static boolean isDeltaMainFlavor() {
        return isFlavor("deltaMain");
    }

    public static boolean isDeltaPlusFlavor() {
        return isFlavor("deltaPlus");
    }

    public static boolean isEpsilonHintFlavor() {
        return isFlavor("epsilonHint");
    }

    public static boolean isEpsilonLiteFlavor() {
        return isFlavor("epsilonLite");
    }

    public static boolean isEpsilonMainFlavor() {
        return isFlavor("epsilonMain");
    }

    public static boolean isEpsilonPlusFlavor() {
        return isFlavor("epsilonPlus");
    }

    public static boolean isExternalPaintingFlavor() {
        return isFlavor("externalPainting");
    }

    public static boolean isGalaxyFlavor() {
        return isFlavor("galaxy");
    }

    public static boolean isGammaClassicFlavor() {
        return isFlavor("gammaClassic");
    }

    public static boolean isGammaExtraFlavor() {
        return isFlavor("gammaExtra");
    }

    /**
     * In a "gammaHintClassic" build only this test is true; isGammaHintFlavor and
     * isGammaClassicFlavor both stay false.
     */
    public static boolean isGammaHintClassicFlavor() {
        return isFlavor("gammaHintClassic");
    }

    public static boolean isGammaHintFlavor() {
        return isFlavor("gammaHint");
    }

    /**
     * gammaHintLite counts toward isLite, unlike gammaHint and gammaHintPlus.
     */
    public static boolean isGammaHintLiteFlavor() {
        return isFlavor("gammaHintLite");
    }

    public static boolean isGammaHintPlusFlavor() {
        return isFlavor("gammaHintPlus");
    }

    public static boolean isGammaLiteFlavor() {
        return isFlavor("gammaLite");
    }

    public static boolean isGammaMainFlavor() {
        return isFlavor("gammaMain");
    }

    public static boolean isGammaPlusFlavor() {
        return isFlavor("gammaPlus");
    }

    public static boolean isJigsawFlavor() {
        return isFlavor("jigsaw");
    }

    /**
     * True for "jigsawLite" alone; isJigsawFlavor is false there, which is why isJigsaw checks
     * both.
     */
    public static boolean isJigsawLiteFlavor() {
        return isFlavor("jigsawLite");
    }

    public static boolean isMidnightFlavor() {
        return isFlavor("midnight");
    }

    public static boolean isNeonFlavor() {
        return isFlavor("neon");
    }

    public static boolean isNightFlavor() {
        return isFlavor("night");
    }

    public static boolean isNoEmailFlavor() {
        return isFlavor("noEmail");
    }

    public static boolean isPreviewFlavor() {
        return isFlavor("preview");
    }

    public static boolean isShadowFlavor() {
        return isFlavor("shadow");
    }

    public static boolean isStarryFlavor() {
        return isFlavor("starry");
    }

    public static boolean isZetaHintFlavor() {
        return isFlavor("zetaHint");
    }

    public static boolean isZetaHintLiteFlavor() {
        return isFlavor("zetaHintLite");
    }

    /**
     * zetaHintPlus is not among the lite flavours, though zetaHintLite is.
     */
    public static boolean isZetaHintPlusFlavor() {
        return isFlavor("zetaHintPlus");
    }

    /** Any jigsaw flavour. */
    public static boolean isJigsaw() {
        // Example: FLAVOR "jigsawLite" makes the first test false and the second true, so the
        // result is true; any other name, such as "jigsaw2", matches neither.
        return isJigsawFlavor() || isJigsawLiteFlavor();
    }

    /** Any lite flavour (fewer reward hints). */
    public static boolean isLite() {
        // Exactly these six names count; the plain "lite" flavour that AppVariant.isLiteEdition
        // tests is not among them, so isLite is false there.
        return isJigsawLiteFlavor() || isDeltaLiteFlavor() || isEpsilonLiteFlavor() || isGammaLiteFlavor()
                || isGammaHintLiteFlavor() || isZetaHintLiteFlavor();
    }

    /** The flavours that open tasks on the alternate task screen. */
    public static boolean usesAlternateTaskScreen() {
        // Three names qualify: "externalPainting", "jigsaw" and "jigsawLite". For
        // "externalPainting" this is true while AppVariant.isTaskActivityDisabled, which reads
        // only isJigsaw, stays false.
        return isExternalPaintingFlavor() || isJigsaw();
    }
}
