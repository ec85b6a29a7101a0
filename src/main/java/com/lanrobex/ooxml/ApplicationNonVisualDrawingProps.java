package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_ApplicationNonVisualDrawingProps
 * <p>
 * Application-Defined Non-Visual Drawing Properties
 */
public final class ApplicationNonVisualDrawingProps extends ElementHandler{

	/**
	 * <p>
	 * Elt : ph - ( Placeholder)
	 * <p>
	 * Placeholder Shape
	 */
	public Placeholder placeholder;

	/**
	 * <p>
	 * Elt : audioCd - ( AudioCD)
	 * <p>
	 * Click CD Audio Settings
	 */
	public AudioCD audioCd;

	/**
	 * <p>
	 * Elt : wavAudioFile - ( SoundHandler)
	 * <p>
	 * WAV Audio File Settings
	 */
	public SoundHandler wavAudioFile;

	/**
	 * <p>
	 * Elt : audioFile - ( AudioFile)
	 * <p>
	 * Generic Audio File Settings
	 */
	public AudioFile audioFile;

	/**
	 * <p>
	 * Elt : videoFile - ( VideoFile)
	 * <p>
	 * Generic Video File Settings
	 */
	public VideoFile videoFile;

	/**
	 * <p>
	 * Elt : quickTimeFile - ( QuickTimeFile)
	 * <p>
	 * QuickTime File Settings
	 */
	public QuickTimeFile quickTimeFile;

	/**
	 * <p>
	 * Elt : custDataLst - ( CT_CustomerDataList)
	 * <p>
	 * Customer Data List
	 */
	public CustomerDataList customData;

	/**
	 * <p>
	 * Elt : extLst - ( CT_ExtensionList)
	 * <p>
	 * Extension List
	 */
	public PresentationExtensionList extensionList;

	/**
	 * <p>
	 * Attr : isPhoto
	 * <p>
	 * Photo
	 */
	public boolean photo = false;

	/**
	 * <p>
	 * Attr : userDrawn
	 * <p>
	 * User Drawn Shape
	 */
	public boolean userDrawn = false;

	public ApplicationNonVisualDrawingProps(){
		super();
	}

	/**
	 * The isPhoto attribute fills the photo field. Both flags default to false and are set true
	 * only by "1" or a case-insensitive "true". For example, isPhoto="True" sets photo, but
	 * isPhoto="yes" leaves it false.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String attrStr=null;
		attrStr=attrs.getValue("isPhoto");
		if (attrStr!=null){
			photo=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
		attrStr=attrs.getValue("userDrawn");
		if (attrStr!=null){
			userDrawn=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
	}

	/**
	 * Every media element has its own field, and nothing limits them to one. If audioFile and
	 * videoFile both appear, both are kept. A repeat of the same element replaces the earlier one.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("ph".equals(localName)) {
			placeholder = new Placeholder();
			return placeholder;
		}
		if ("audioCd".equals(localName)) {
			audioCd = new AudioCD();
			return audioCd;
		}
		if ("wavAudioFile".equals(localName)) {
			wavAudioFile = new SoundHandler();
			return wavAudioFile;
		}
		if ("audioFile".equals(localName)) {
			audioFile = new AudioFile();
			return audioFile;
		}
		if ("videoFile".equals(localName)) {
			videoFile = new VideoFile();
			return videoFile;
		}
		if ("quickTimeFile".equals(localName)) {
			quickTimeFile = new QuickTimeFile();
			return quickTimeFile;
		}
		if ("custDataLst".equals(localName)) {
			customData = new CustomerDataList();
			return customData;
		}
		if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_ApplicationNonVisualDrawingProps' sholdn't have child element '"+localName+"'!");
	}

}
