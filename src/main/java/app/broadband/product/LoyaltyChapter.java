package app.broadband.product;

/** The loyalty club tier of a TV customer ("clubTier" of the profile's TV product). */
public enum LoyaltyChapter {
   NOT_QUALIFIED,
   CHAPTER_ONE,
   CHAPTER_TWO,
   CHAPTER_THREE_ENTRY,
   CHAPTER_THREE_PREMIUM;
}
