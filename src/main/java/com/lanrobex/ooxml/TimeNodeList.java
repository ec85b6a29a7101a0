/*
 * Parses a list of animation timing nodes, giving each recognized child a new handler appended to
 * the list for its kind. Containers (par, seq, excl), behaviors such as anim or set, and media
 * (audio, video) each have their own list. Order within one kind is kept, but order across kinds
 * is lost: children seq, par, seq leave seqs with two entries and pars with one, with no record
 * that the par came between them. Unknown names throw and attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_TimeNodeList
public final class TimeNodeList extends ElementHandler {
	/**
	 * All thirteen lists start empty, so an absent kind reads as an empty list rather than null.
	 */
	public List<TimeNodeParallel> pars = new ArrayList<TimeNodeParallel>();

	public List<TimeNodeSequence> seqs = new ArrayList<TimeNodeSequence>();

	public List<TimeNodeExclusive> exclusives = new ArrayList<TimeNodeExclusive>();

	public List<AnimateBehavior> anims = new ArrayList<AnimateBehavior>();

	public List<ColorAnimation> animColors = new ArrayList<ColorAnimation>();

	public List<EffectAnimation> animEffects = new ArrayList<EffectAnimation>();

	public List<MotionAnimation> animMotions = new ArrayList<MotionAnimation>();

	public List<RotationAnimation> animRotations = new ArrayList<RotationAnimation>();

	public List<ScaleAnimation> animScales = new ArrayList<ScaleAnimation>();

	public List<CommandBehavior> commands = new ArrayList<CommandBehavior>();

	public List<SetBehavior> sets = new ArrayList<SetBehavior>();

	public List<AudioElement> audios = new ArrayList<AudioElement>();

	public List<VideoElement> videos = new ArrayList<VideoElement>();

	/**
	 * Matches local names case-sensitively against the thirteen kinds. The handler returned is the
	 * same object stored in the list, so its parsed content is visible through the list.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("par".equals(localName)) {
			final TimeNodeParallel par = new TimeNodeParallel();
			this.pars.add(par);
			return par;
		}
		if ("seq".equals(localName)) {
			final TimeNodeSequence seq = new TimeNodeSequence();
			this.seqs.add(seq);
			return seq;
		}
		if ("excl".equals(localName)) {
			final TimeNodeExclusive excl = new TimeNodeExclusive();
			this.exclusives.add(excl);
			return excl;
		}
		if ("anim".equals(localName)) {
			final AnimateBehavior anim = new AnimateBehavior();
			this.anims.add(anim);
			return anim;
		}
		if ("animClr".equals(localName)) {
			final ColorAnimation animClr = new ColorAnimation();
			this.animColors.add(animClr);
			return animClr;
		}
		if ("animEffect".equals(localName)) {
			final EffectAnimation animEffect = new EffectAnimation();
			this.animEffects.add(animEffect);
			return animEffect;
		}
		if ("animMotion".equals(localName)) {
			final MotionAnimation animMotion = new MotionAnimation();
			this.animMotions.add(animMotion);
			return animMotion;
		}
		if ("animRot".equals(localName)) {
			final RotationAnimation animRot = new RotationAnimation();
			this.animRotations.add(animRot);
			return animRot;
		}
		if ("animScale".equals(localName)) {
			final ScaleAnimation animScale = new ScaleAnimation();
			this.animScales.add(animScale);
			return animScale;
		}
		if ("cmd".equals(localName)) {
			final CommandBehavior cmd = new CommandBehavior();
			this.commands.add(cmd);
			return cmd;
		}
		if ("set".equals(localName)) {
			final SetBehavior set = new SetBehavior();
			this.sets.add(set);
			return set;
		}
		if ("audio".equals(localName)) {
			final AudioElement audio = new AudioElement();
			this.audios.add(audio);
			return audio;
		}
		if ("video".equals(localName)) {
			final VideoElement video = new VideoElement();
			this.videos.add(video);
			return video;
		}
		
		// A null name also ends here, since each test calls equals on a literal.
		throw new RuntimeException("Element 'CT_TimeNodeList' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
