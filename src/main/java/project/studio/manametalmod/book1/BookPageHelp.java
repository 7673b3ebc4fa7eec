package project.studio.manametalmod.book1;

import java.util.ArrayList;
import java.util.List;

import project.studio.manametalmod.MMM;

/** Help texts that book pages show on hover. */
public class BookPageHelp {
	/** How a structure page is read and projected; shown over its "needed blocks" button. */
	public static final List<String> MBAnalysisTexts = new ArrayList<String>();

	static {
		// Keys run from BookPageHelp.MBAnalysis.0 to .2; a further line needs both a higher bound
		// and a new key.
		for (int i = 0; i < 3; i++) {
			MBAnalysisTexts.add(MMM.getTranslateText("BookPageHelp.MBAnalysis." + i));
		}
	}
}
