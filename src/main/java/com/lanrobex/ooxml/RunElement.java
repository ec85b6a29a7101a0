/*
 * Models a run node. addChild keeps every child in one ordered list and also files it into typed
 * collections. The latest RunPropertiesElement goes into runProperties; TextContent, SpecialChar
 * and FootnoteRef children are split by element name; each other listed type has a single list.
 * children() and iterateChildren walk the same ordered sequence, so tree walkers see children in
 * arrival order while callers that need one kind read its list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunElement extends ModelElement {
    @Nullable
    public String rawProperties;

    @Nullable
    public String alias;

    @Nullable
    public String tag;

    public String rsidRPr;
    public String rsidDel;
    public String rsidR;

	/**
	 * Only this field holds a single value; it is null until a RunPropertiesElement is added.
	 */
	public RunPropertiesElement runProperties;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	public List<BreakElement> fields = new ArrayList<>();

    /**
     * textNodes takes TextContent named "t", while texts takes every PartReference, whatever its
     * name.
     */
    public List<TextContent> textNodes = new ArrayList<>();
    public List<PartReference> texts = new ArrayList<>();
    public List<TextContent> delTexts = new ArrayList<>();
    public List<TextContent> instrTexts = new ArrayList<>();
    public List<TextContent> delInstrTexts = new ArrayList<>();
    public List<SpecialChar> noBreakHyphens = new ArrayList<>();
    public List<SpecialChar> softHyphens = new ArrayList<>();
    public List<SpecialChar> dayShorts = new ArrayList<>();
    public List<SpecialChar> monthShorts = new ArrayList<>();
    public List<SpecialChar> yearShorts = new ArrayList<>();
    public List<SpecialChar> dayLongs = new ArrayList<>();
    public List<SpecialChar> monthLongs = new ArrayList<>();
    public List<SpecialChar> yearLongs = new ArrayList<>();
    public List<SpecialChar> annotationRefMarks = new ArrayList<>();
    public List<SpecialChar> footnoteRefMarks = new ArrayList<>();
    public List<SpecialChar> endnoteRefMarks = new ArrayList<>();
    public List<SpecialChar> separators = new ArrayList<>();
    public List<SpecialChar> continuationSeparators = new ArrayList<>();
    public List<PositionalTabElement> inlineContents = new ArrayList<>();
    public List<SpecialChar> pageNums = new ArrayList<>();
    public List<SpecialChar> crs = new ArrayList<>();
    public List<SpecialChar> tabMarks = new ArrayList<>();

	public List<EmbeddedObjectElement> drawings = new ArrayList<>();
    public List<PictElement> contentControls = new ArrayList<>();
    public List<FieldCharNode> alternateDrawings = new ArrayList<>();

	public List<RubyRun> rubyRuns = new ArrayList<>();
    public List<FootnoteRef> footnoteReferences = new ArrayList<>();
    public List<FootnoteRef> endnoteReferences = new ArrayList<>();

    public List<CustomXmlRangeEndElement> customXmlRangeEnds = new ArrayList<>();
    public List<WordDrawingElement> hyperlinks = new ArrayList<>();
    public List<Group3> groups = new ArrayList<>();

    /**
     * Filled by the SpecialChar branch for the name lastRenderedPageBreak, like the other
     * SpecialChar lists above.
     */
    public List<SpecialChar> lastRenderedPageBreaks = new ArrayList<>();

	/**
	 * Returns an iterator over all children in the order they were added.
	 */
	public final Iterator<ModelElement> iterateChildren() {
		// The iterator is over the live LinkedList, so adding a child while iterating makes the
		// next call throw ConcurrentModificationException.
		return this.children.iterator();
	}

	/**
	 * Adds a child and files it in the list for its type; text nodes,
	 * special characters and note references are filed by element name.
	 */
	public final void addChild(ModelElement child){
		// The append comes first, so unmatched names, unlisted types and null children are all
		// still kept in order. null matches no isInstance check.
		this.children.add(child);
		// The checks run top to bottom and the first matching type wins, so an object of two
		// listed types is filed only once.
		if(RunPropertiesElement.class.isInstance(child)){
			// A later RunPropertiesElement replaces the earlier one here; both remain in children.
			this.runProperties = (RunPropertiesElement) child;
		}else
		if(BreakElement.class.isInstance(child)){
			this.fields.add((BreakElement)child);
		}else
		if(TextContent.class.isInstance(child)){
			TextContent match = (TextContent)child;
			// Four TextContent names are filed; any other name stays only in children. A null name
			// throws NullPointerException after the append.
			if(match.name.equals("t")){
				this.textNodes.add(match);
				return;
			}else
			if(match.name.equals("delText")){
				this.delTexts.add(match);
				return;
			}else
			if(match.name.equals("instrText")){
				this.instrTexts.add(match);
				return;
			}else
			if(match.name.equals("delInstrText")){
				this.delInstrTexts.add(match);
				return;
			}
		}else
		if(PartReference.class.isInstance(child)){
			this.texts.add((PartReference)child);
		}else
		if(SpecialChar.class.isInstance(child)){
			SpecialChar match = (SpecialChar)child;
			// Seventeen SpecialChar names are matched. For example, a SpecialChar named "tab" goes
			// to tabMarks and "pgNum" goes to pageNums, while an unlisted name such as "sym" is
			// reachable only through children.
			if(match.name.equals("noBreakHyphen")){
				this.noBreakHyphens.add(match);
				return;
			}else
			if(match.name.equals("softHyphen")){
				this.softHyphens.add(match);
				return;
			}else
			if(match.name.equals("dayShort")){
				this.dayShorts.add(match);
				return;
			}else
			if(match.name.equals("monthShort")){
				this.monthShorts.add(match);
				return;
			}else
			if(match.name.equals("yearShort")){
				this.yearShorts.add(match);
				return;
			}else
			if(match.name.equals("dayLong")){
				this.dayLongs.add(match);
				return;
			}else
			if(match.name.equals("monthLong")){
				this.monthLongs.add(match);
				return;
			}else
			if(match.name.equals("yearLong")){
				this.yearLongs.add(match);
				return;
			}else
			if(match.name.equals("annotationRef")){
				this.annotationRefMarks.add(match);
				return;
			}else
			if(match.name.equals("footnoteRef")){
				this.footnoteRefMarks.add(match);
				return;
			}else
			if(match.name.equals("endnoteRef")){
				this.endnoteRefMarks.add(match);
				return;
			}else
			if(match.name.equals("separator")){
				this.separators.add(match);
				return;
			}else
			if(match.name.equals("continuationSeparator")){
				this.continuationSeparators.add(match);
				return;
			}else
			if(match.name.equals("pgNum")){
				this.pageNums.add(match);
				return;
			}else
			if(match.name.equals("cr")){
				this.crs.add(match);
				return;
			}else
			if(match.name.equals("tab")){
				this.tabMarks.add(match);
				return;
			}else
			if(match.name.equals("lastRenderedPageBreak")){
				this.lastRenderedPageBreaks.add(match);
				return;
			}
		}else
		if(PositionalTabElement.class.isInstance(child)){
			this.inlineContents.add((PositionalTabElement)child);
		}else
        if(EmbeddedObjectElement.class.isInstance(child)){
            this.drawings.add((EmbeddedObjectElement)child);
        }else
        if(PictElement.class.isInstance(child)){
            this.contentControls.add((PictElement)child);
        }else
        if(FieldCharNode.class.isInstance(child)){
            this.alternateDrawings.add((FieldCharNode)child);
        }else
		if(RubyRun.class.isInstance(child)){
			this.rubyRuns.add((RubyRun)child);
		}else
		if(FootnoteRef.class.isInstance(child)){
			FootnoteRef match = (FootnoteRef)child;
			// A FootnoteRef with any other name stays only in children.
			if(match.name.equals("footnoteReference")){
				this.footnoteReferences.add(match);
				return;
			}else
			if(match.name.equals("endnoteReference")){
                this.endnoteReferences.add(match);
				return;
			}
		}else
		if(CustomXmlRangeEndElement.class.isInstance(child)){
			// Every CustomXmlRangeEndElement is collected here whatever its element name, unlike the
			// name-based split in DirContent.
			this.customXmlRangeEnds.add((CustomXmlRangeEndElement)child);
		}else
        if(WordDrawingElement.class.isInstance(child)){
            this.hyperlinks.add((WordDrawingElement)child);
        }else
        if(Group3.class.isInstance(child)){
            this.groups.add((Group3)child);
        }
	}

	/** The children in document order, as the tree's readers walk them. */
	@Override
	public Iterator<ModelElement> children() {
		// This delegates to iterateChildren, so both routes share one list and its ordering.
		return iterateChildren();
	}
}
