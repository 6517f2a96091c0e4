package com.intellij.ide.license.dialog.cards;

import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.cards.AbstractLicensePanel;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.remote2.DialogCallback;
import com.intellij.ide.codeWithMe.ui.EventHandler;
import com.intellij.ide.codeWithMe.ui.MethodHandlerC;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jetbrains.codeWithMe.model.ReflectionAccess;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ReflectionAccess by encoded keys.
class CardListPanel extends AbstractLicensePanel<MethodHandlerC> implements Lifecycle {
	@NotNull
	private final DialogCallback callback;
	@NotNull
	private final DefaultListModel<ActionTarget> model = new DefaultListModel<>();
	@NotNull
	private final ItemList list;
	@NotNull
	private final JPanel panel;
	@NotNull
	private final Disposable lifetime;

	private static final String[] encryptedStrings;
	private static final String[] decryptedStrings;

	static {
		String[] strings = new String[9];
		int index = 0;
		String s = "";
		int len = s.length();
		char chunkSize = '"';
		int key = 62;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			String block = s.substring(pos, pos + chunkSize);
			char[] buf = block.toCharArray();
			int blockIndex = 0;
			do {
				char b = buf[blockIndex];
				int xorByte;
				switch (blockIndex % 7) {
					case 0:
						xorByte = 127;
						break;
					case 1:
						xorByte = 68;
						break;
					case 2:
						xorByte = 35;
						break;
					case 3:
						xorByte = 45;
						break;
					case 4:
						xorByte = 68;
						break;
					case 5:
						xorByte = 33;
						break;
					default:
						xorByte = 35;
				}

				buf[blockIndex] = (char) (b ^ (key ^ xorByte));
				blockIndex++;
			} while (blockIndex < buf.length);

			strings[index++] = new String(buf).intern();
			pos += chunkSize;
			if (pos < len) {
				chunkSize = s.charAt(pos);
				continue;
			}

			if (lastPart) {
				break;
			}

			// the second part of the data uses its own key
			lastPart = true;
			s = "";
			len = s.length();
			chunkSize = '\u0006';
			key = 98;
			pos = -1;
		}

		encryptedStrings = strings;
		decryptedStrings = new String[9];
	}

	CardListPanel(@NotNull MethodHandlerC presenter, @NotNull long key, @NotNull ConnectionState state, @NotNull DialogCallback callback) throws IllegalAccessException {
		super((ClientSession) ReflectionAccess.field(-5461207131804808567L, key).get(null), presenter, key ^ 0x76395f2187f2L);
		long panelKey = key ^ 0x67a7c82a3569L;
		long listKey = key ^ 0x12412457edc6L;
		long installKey = key ^ 0x6c95bd967a64L;
		long messageKey = key ^ 0x1be85e86e0e4L;
		long scrollKey = key ^ 0x4b80aae070f2L;
		long listenerKey = key ^ 0x208e12eb48f4L;
		if (presenter == null) {
			formatError(0);
		}

		if (state == null) {
			formatError(1);
		}

		if (callback == null) {
			formatError(2);
		}

		try {
			Object[] panelArgs = ReflectionAccess.args(panelKey);
			this.panel = (JBPanel) ReflectionAccess.method(-5465052211472282342L, key).invoke(null, panelArgs);
			this.lifetime = Disposer.newDisposable();
			this.callback = callback;
			this.list = new ItemList(listKey, (DefaultListModel) ReflectionAccess.field(-5395514551589979701L, key).get(this), state);
			Object[] installArgs = ReflectionAccess.args(ReflectionAccess.field(-5395420513284956880L, key).get(this), installKey);
			ReflectionAccess.method(-5464602207118964056L, key).invoke(null, installArgs);
			((ItemList) ReflectionAccess.field(-5395420513284956880L, key).get(this)).setSelectionMode(0);
			((ItemList) ReflectionAccess.field(-5395420513284956880L, key).get(this)).setExpandableItemsEnabled(true);
			AccessibleContext accessibleContext = ((ItemList) ReflectionAccess.field(-5395420513284956880L, key).get(this)).getAccessibleContext();
			Object[] nameArgs = ReflectionAccess.args(decode(-303951330 - 168, 303951330 + 377, (int) key), messageKey, new Object[0]);
			String accessibleName = (String) ReflectionAccess.method(-5199956795139520595L, key).invoke(null, nameArgs);
			accessibleContext.setAccessibleName(accessibleName);
			Object[] scrollArgs = ReflectionAccess.args(ReflectionAccess.field(-5395420513284956880L, key).get(this), scrollKey);
			JScrollPane scrollPane = (JScrollPane) ReflectionAccess.method(-5455776280395190448L, key).invoke(null, scrollArgs);
			scrollPane.setHorizontalScrollBarPolicy(31);
			scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
			((JPanel) ReflectionAccess.field(-5396303978636225548L, key).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
			GroupLayout layout = new GroupLayout(this);
			this.setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			horizontalGroup.addComponent(scrollPane, -2, -2, -2).addComponent((JPanel) ReflectionAccess.field(-5396303978636225548L, key).get(this));
			verticalGroup.addComponent(scrollPane).addComponent((JPanel) ReflectionAccess.field(-5396303978636225548L, key).get(this));
			((ItemList) ReflectionAccess.field(-5395420513284956880L, key).get(this)).getSelectionModel().addListSelectionListener((event) -> {
				try {
					long lambdaKey = 38731798516463L;
					Object[] arguments = ReflectionAccess.args(ReflectionAccess.field(-7937701616354524583L, lambdaKey).get(null), lambdaKey ^ 0x136d174d0f02L,
							(ActionTarget) ((ItemList) ReflectionAccess.field(-7979642292199655059L, lambdaKey).get(this)).getSelectedValue());
					ReflectionAccess.method(-8032245530661644045L, lambdaKey).invoke(presenter, arguments);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			Object[] itemsArgs = ReflectionAccess.args(ReflectionAccess.field(-5365168908597498973L, key).get(null), listenerKey, (Consumer<List>) (items) -> {
				try {
					long lambdaKey = 1598599215929L;
					long updateKey = lambdaKey ^ 0x6d38f00c3fd9L;
					int keyHigh = (int) (updateKey >>> 48);
					int keyMiddle = (int) (updateKey << 16 >>> 32);
					int keyLow = (int) (updateKey << 48 >>> 48);
					String token = Platform.token();
					List current = items;
					if (token != null && current == null) {
						Object[] noArgs = ReflectionAccess.emptyArgs();
						current = (List) ReflectionAccess.method(4227185627577757807L, lambdaKey).invoke(null, noArgs);
					}

					Object[] arguments = ReflectionAccess.args((char) keyHigh, keyMiddle, current, keyLow);
					ReflectionAccess.method(4077932781378512174L, lambdaKey).invoke(this, arguments);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			ReflectionAccess.method(-5416373046876377729L, key).invoke(presenter, itemsArgs);
			Object[] selectionArgs = ReflectionAccess.args(ReflectionAccess.field(-5365301929269320188L, key).get(null), listenerKey, (Consumer<ActionTarget>) (target) -> {
				try {
					long lambdaKey = 634110820884L;
					Object[] arguments = ReflectionAccess.args(lambdaKey ^ 0x16aabeddc796L, target);
					ReflectionAccess.method(4736635514749388136L, lambdaKey).invoke(this, arguments);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			ReflectionAccess.method(-5416373046876377729L, key).invoke(presenter, selectionArgs);
			Object[] detailsArgs = ReflectionAccess.args(ReflectionAccess.field(-5365402589736470456L, key).get(null), listenerKey, (Consumer<EventHandler>) (details) -> {
				try {
					long lambdaKey = 76737131558741L;
					Object[] arguments = ReflectionAccess.args(details, lambdaKey ^ 0xc0c903b659L);
					ReflectionAccess.method(-5405773198218194170L, lambdaKey).invoke(this, arguments);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			ReflectionAccess.method(-5416373046876377729L, key).invoke(presenter, detailsArgs);
		} catch (InvocationTargetException e) {
			throw sneakyThrow(e.getTargetException());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	protected void buildLayout(char keyHigh, int keyMiddle, int keyLow) {
	}

	@Override
	public void removeNotify() {
		try {
			Disposer.dispose((Disposable) (ReflectionAccess.field(6991681383136807446L, 122780735726248L).get(this)));
			super.removeNotify();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void handleAction(char keyHigh, int keyMiddle, int keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long actionKey = key ^ 0x351f6d4aa48L;
			MethodHandlerC presenter = (MethodHandlerC) ReflectionAccess.field(9088115266537047991L, key).get(this);
			Object[] arguments = ReflectionAccess.args(actionKey);
			ReflectionAccess.method(9163105015659124063L, key).invoke(presenter, arguments);
		} catch (InvocationTargetException e) {
			throw sneakyThrow(e.getTargetException());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void updateItems(@NotNull char keyHigh, int keyMiddle, @NotNull List items, int keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long selectionKey = key ^ 0x422174b16084L;
			long refreshKey = key ^ 0x73d968d3c7edL;
			String token = Platform.token();
			Object previous;
			if (token == null) {
				previous = items;
			} else {
				if (items == null) {
					// reports the null argument
					Object[] errorArgs = ReflectionAccess.args(3);
					ReflectionAccess.method(526237502935870205L, key).invoke(null, errorArgs);
				}

				MethodHandlerC presenter = (MethodHandlerC) ReflectionAccess.field(466163991767007184L, key).get(this);
				Object[] selectionArgs = ReflectionAccess.args(ReflectionAccess.field(565431665934898262L, key).get(null), selectionKey);
				previous = ReflectionAccess.method(469712641906078599L, key).invoke(presenter, selectionArgs);
			}

			ActionTarget selectedItem = (ActionTarget) previous;
			((DefaultListModel) ReflectionAccess.field(526084783695367065L, key).get(this)).clear();
			((DefaultListModel) ReflectionAccess.field(526084783695367065L, key).get(this)).addAll(items);
			Object o = ReflectionAccess.field(526308633033240418L, key).get(this);
			Object[] refreshArgs = ReflectionAccess.args(refreshKey);
			ReflectionAccess.method(526481017519793248L, key).invoke(o, refreshArgs);
			Object candidate = selectedItem;
			boolean keepSelection;
			if (keyMiddle < 0) {
				keepSelection = (Boolean) candidate;
			} else if (candidate == null) {
				keepSelection = (Boolean) ReflectionAccess.method(395449064268196711L, key).invoke(items, ReflectionAccess.emptyArgs());
			} else {
				Object[] containsArgs = ReflectionAccess.args(selectedItem);
				keepSelection = (Boolean) ReflectionAccess.method(498439266597245263L, key).invoke(items, containsArgs);
				if (token != null) {
					if (keepSelection) {
						((ItemList) ReflectionAccess.field(526308633033240418L, key).get(this)).setSelectedValue(selectedItem, true);
						return;
					}

					keepSelection = (Boolean) ReflectionAccess.method(395449064268196711L, key).invoke(items, ReflectionAccess.emptyArgs());
				}
			}

			if (!keepSelection) {
				((ItemList) ReflectionAccess.field(526308633033240418L, key).get(this)).setSelectedIndex(0);
			}
		} catch (InvocationTargetException e) {
			throw sneakyThrow(e.getTargetException());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void selectItem(@Nullable long key, @Nullable ActionTarget target) {
		try {
			Object receiver = target;
			if (key >= 0L) {
				if (receiver == null) {
					return;
				}

				receiver = ReflectionAccess.field(-8777611760401617408L, key).get(this);
			}

			((ItemList) receiver).setSelectedValue(target, true);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void buildLayout(@Nullable EventHandler details, long key) {
		try {
			long componentKey = key ^ 0x7e4a0cf94017L;
			int keyHigh = (int) (componentKey >>> 48);
			int keyMiddle = (int) (componentKey << 16 >>> 32);
			int keyLow = (int) (componentKey << 48 >>> 48);
			((JPanel) ReflectionAccess.field(189744995106153546L, key).get(this)).removeAll();
			GroupLayout layout = new GroupLayout((JPanel) ReflectionAccess.field(189744995106153546L, key).get(this));
			String token = Platform.token();
			((JPanel) ReflectionAccess.field(189744995106153546L, key).get(this)).setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			horizontalGroup.addGap(JBUI.scale(20));
			verticalGroup.addGap(JBUI.scale(20));
			if (token == null) {
				return;
			}

			Object target = details;
			if (key >= 0L) {
				if (target != null) {
					Object[] arguments = ReflectionAccess.args((char) keyHigh, details,
							ReflectionAccess.field(190064911969535974L, key).get(this),
							ReflectionAccess.field(190096273628703154L, key).get(this), keyMiddle, keyLow);
					Platform buttonPanel = (Platform) ReflectionAccess.method(170630719050605271L, key).invoke(null, arguments);
					horizontalGroup.addComponent(buttonPanel);
					verticalGroup.addComponent(buttonPanel);
				}

				verticalGroup.addGap(JBUI.scale(8));
				((JPanel) ReflectionAccess.field(189744995106153546L, key).get(this)).revalidate();
				target = ReflectionAccess.field(189744995106153546L, key).get(this);
			}

			((JPanel) target).repaint();
		} catch (InvocationTargetException e) {
			throw sneakyThrow(e.getTargetException());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static void formatError(int index) {
		long seed = 129376303026012L;
		String token = Platform.token();
		String format = decode(996787350 + 25603, -996787350 - 15888, (int) seed);
		Object[] args = new Object[3];
		if (token != null) {
			switch (index) {
				case 1:
					args[0] = decode(996787350 + 25605, 996787350 + 24162, (int) seed);
					break;
				case 2:
					args[0] = decode(996787350 + 25606, 996787350 + 24589, (int) seed);
					break;
				case 3:
					args[0] = decode(996787350 + 25607, 996787350 + 16820, (int) seed);
					break;
				default:
					args[0] = decode(996787350 + 25604, -996787350 - 23290, (int) seed);
			}
		}

		args[1] = decode(996787350 + 25608, -996787350 - 27836, (int) seed);
		if (token != null) {
			switch (index) {
				case 3:
					args[2] = decode(996787350 + 25594, 996787350 + (char) -23939, (int) seed);
					break;
				default:
					args[2] = decode(996787350 + 25609, 996787350 + (char) -25976, (int) seed);
			}
		}

		String errorMessage = String.format(format, args);
		throw new IllegalArgumentException(errorMessage);
	}

	private static String decode(int blob, int negNonce, int eq) {
		int idx = (blob ^ eq ^ 0xffffa7c4) & 0xffff;
		if (decryptedStrings[idx] == null) {
			char[] blockChars = encryptedStrings[idx].toCharArray();
			int h;
			switch (blockChars[0] & 255) {
				case 0:
					h = 160;
					break;
				case 1:
					h = 76;
					break;
				case 2:
					h = 205;
					break;
				case 3:
					h = 139;
					break;
				case 4:
					h = 18;
					break;
				case 5:
					h = 217;
					break;
				case 6:
					h = 140;
					break;
				case 7:
					h = 67;
					break;
				case 8:
					h = 186;
					break;
				case 9:
					h = 143;
					break;
				case 10:
					h = 227;
					break;
				case 11:
					h = 108;
					break;
				case 12:
					h = 238;
					break;
				case 13:
					h = 183;
					break;
				case 14:
					h = 29;
					break;
				case 15:
					h = 17;
					break;
				case 16:
					h = 189;
					break;
				case 17:
					h = 221;
					break;
				case 18:
					h = 199;
					break;
				case 19:
					h = 181;
					break;
				case 20:
					h = 55;
					break;
				case 21:
					h = 168;
					break;
				case 22:
					h = 109;
					break;
				case 23:
					h = 69;
					break;
				case 24:
					h = 233;
					break;
				case 25:
					h = 42;
					break;
				case 26:
					h = 74;
					break;
				case 27:
					h = 0;
					break;
				case 28:
					h = 14;
					break;
				case 29:
					h = 12;
					break;
				case 30:
					h = 131;
					break;
				case 31:
					h = 219;
					break;
				case 32:
					h = 128;
					break;
				case 33:
					h = 243;
					break;
				case 34:
					h = 153;
					break;
				case 35:
					h = 214;
					break;
				case 36:
					h = 215;
					break;
				case 37:
					h = 250;
					break;
				case 38:
					h = 179;
					break;
				case 39:
					h = 156;
					break;
				case 40:
					h = 33;
					break;
				case 41:
					h = 30;
					break;
				case 42:
					h = 144;
					break;
				case 43:
					h = 252;
					break;
				case 44:
					h = 195;
					break;
				case 45:
					h = 223;
					break;
				case 46:
					h = 111;
					break;
				case 47:
					h = 104;
					break;
				case 48:
					h = 22;
					break;
				case 49:
					h = 245;
					break;
				case 50:
					h = 198;
					break;
				case 51:
					h = 130;
					break;
				case 52:
					h = 15;
					break;
				case 53:
					h = 159;
					break;
				case 54:
					h = 10;
					break;
				case 55:
					h = 3;
					break;
				case 56:
					h = 6;
					break;
				case 57:
					h = 70;
					break;
				case 58:
					h = 185;
					break;
				case 59:
					h = 211;
					break;
				case 60:
					h = 123;
					break;
				case 61:
					h = 52;
					break;
				case 62:
					h = 4;
					break;
				case 63:
					h = 240;
					break;
				case 64:
					h = 13;
					break;
				case 65:
					h = 47;
					break;
				case 66:
					h = 38;
					break;
				case 67:
					h = 61;
					break;
				case 68:
					h = 85;
					break;
				case 69:
					h = 174;
					break;
				case 70:
					h = 147;
					break;
				case 71:
					h = 110;
					break;
				case 72:
					h = 172;
					break;
				case 73:
					h = 125;
					break;
				case 74:
					h = 121;
					break;
				case 75:
					h = 89;
					break;
				case 76:
					h = 71;
					break;
				case 77:
					h = 208;
					break;
				case 78:
					h = 207;
					break;
				case 79:
					h = 99;
					break;
				case 80:
					h = 86;
					break;
				case 81:
					h = 254;
					break;
				case 82:
					h = 173;
					break;
				case 83:
					h = 113;
					break;
				case 84:
					h = 133;
					break;
				case 85:
					h = 97;
					break;
				case 86:
					h = 155;
					break;
				case 87:
					h = 40;
					break;
				case 88:
					h = 180;
					break;
				case 89:
					h = 66;
					break;
				case 90:
					h = 23;
					break;
				case 91:
					h = 92;
					break;
				case 92:
					h = 82;
					break;
				case 93:
					h = 39;
					break;
				case 94:
					h = 177;
					break;
				case 95:
					h = 78;
					break;
				case 96:
					h = 65;
					break;
				case 97:
					h = 169;
					break;
				case 98:
					h = 102;
					break;
				case 99:
					h = 50;
					break;
				case 100:
					h = 60;
					break;
				case 101:
					h = 115;
					break;
				case 102:
					h = 161;
					break;
				case 103:
					h = 45;
					break;
				case 104:
					h = 182;
					break;
				case 105:
					h = 188;
					break;
				case 106:
					h = 255;
					break;
				case 107:
					h = 191;
					break;
				case 108:
					h = 24;
					break;
				case 109:
					h = 25;
					break;
				case 110:
					h = 73;
					break;
				case 111:
					h = 19;
					break;
				case 112:
					h = 7;
					break;
				case 113:
					h = 32;
					break;
				case 114:
					h = 146;
					break;
				case 115:
					h = 184;
					break;
				case 116:
					h = 242;
					break;
				case 117:
					h = 36;
					break;
				case 118:
					h = 34;
					break;
				case 119:
					h = 135;
					break;
				case 120:
					h = 1;
					break;
				case 121:
					h = 145;
					break;
				case 122:
					h = 178;
					break;
				case 123:
					h = 149;
					break;
				case 124:
					h = 75;
					break;
				case 125:
					h = 209;
					break;
				case 126:
					h = 5;
					break;
				case 127:
					h = 251;
					break;
				case 128:
					h = 81;
					break;
				case 129:
					h = 201;
					break;
				case 130:
					h = 162;
					break;
				case 131:
					h = 137;
					break;
				case 132:
					h = 44;
					break;
				case 133:
					h = 20;
					break;
				case 134:
					h = 28;
					break;
				case 135:
					h = 56;
					break;
				case 136:
					h = 190;
					break;
				case 137:
					h = 68;
					break;
				case 138:
					h = 88;
					break;
				case 139:
					h = 228;
					break;
				case 140:
					h = 57;
					break;
				case 141:
					h = 158;
					break;
				case 142:
					h = 200;
					break;
				case 143:
					h = 27;
					break;
				case 144:
					h = 31;
					break;
				case 145:
					h = 166;
					break;
				case 146:
					h = 16;
					break;
				case 147:
					h = 90;
					break;
				case 148:
					h = 127;
					break;
				case 149:
					h = 35;
					break;
				case 150:
					h = 129;
					break;
				case 151:
					h = 203;
					break;
				case 152:
					h = 192;
					break;
				case 153:
					h = 141;
					break;
				case 154:
					h = 230;
					break;
				case 155:
					h = 53;
					break;
				case 156:
					h = 220;
					break;
				case 157:
					h = 11;
					break;
				case 158:
					h = 106;
					break;
				case 159:
					h = 157;
					break;
				case 160:
					h = 193;
					break;
				case 161:
					h = 204;
					break;
				case 162:
					h = 170;
					break;
				case 163:
					h = 94;
					break;
				case 164:
					h = 175;
					break;
				case 165:
					h = 176;
					break;
				case 166:
					h = 126;
					break;
				case 167:
					h = 150;
					break;
				case 168:
					h = 236;
					break;
				case 169:
					h = 100;
					break;
				case 170:
					h = 58;
					break;
				case 171:
					h = 213;
					break;
				case 172:
					h = 206;
					break;
				case 173:
					h = 91;
					break;
				case 174:
					h = 253;
					break;
				case 175:
					h = 54;
					break;
				case 176:
					h = 21;
					break;
				case 177:
					h = 9;
					break;
				case 178:
					h = 171;
					break;
				case 179:
					h = 142;
					break;
				case 180:
					h = 101;
					break;
				case 181:
					h = 93;
					break;
				case 182:
					h = 212;
					break;
				case 183:
					h = 124;
					break;
				case 184:
					h = 225;
					break;
				case 185:
					h = 122;
					break;
				case 186:
					h = 62;
					break;
				case 187:
					h = 8;
					break;
				case 188:
					h = 51;
					break;
				case 189:
					h = 196;
					break;
				case 190:
					h = 241;
					break;
				case 191:
					h = 151;
					break;
				case 192:
					h = 120;
					break;
				case 193:
					h = 132;
					break;
				case 194:
					h = 96;
					break;
				case 195:
					h = 148;
					break;
				case 196:
					h = 237;
					break;
				case 197:
					h = 105;
					break;
				case 198:
					h = 83;
					break;
				case 199:
					h = 117;
					break;
				case 200:
					h = 152;
					break;
				case 201:
					h = 229;
					break;
				case 202:
					h = 138;
					break;
				case 203:
					h = 77;
					break;
				case 204:
					h = 134;
					break;
				case 205:
					h = 119;
					break;
				case 206:
					h = 26;
					break;
				case 207:
					h = 64;
					break;
				case 208:
					h = 107;
					break;
				case 209:
					h = 216;
					break;
				case 210:
					h = 202;
					break;
				case 211:
					h = 218;
					break;
				case 212:
					h = 167;
					break;
				case 213:
					h = 244;
					break;
				case 214:
					h = 210;
					break;
				case 215:
					h = 72;
					break;
				case 216:
					h = 2;
					break;
				case 217:
					h = 163;
					break;
				case 218:
					h = 197;
					break;
				case 219:
					h = 165;
					break;
				case 220:
					h = 49;
					break;
				case 221:
					h = 164;
					break;
				case 222:
					h = 59;
					break;
				case 223:
					h = 79;
					break;
				case 224:
					h = 63;
					break;
				case 225:
					h = 187;
					break;
				case 226:
					h = 95;
					break;
				case 227:
					h = 114;
					break;
				case 228:
					h = 234;
					break;
				case 229:
					h = 249;
					break;
				case 230:
					h = 41;
					break;
				case 231:
					h = 103;
					break;
				case 232:
					h = 37;
					break;
				case 233:
					h = 222;
					break;
				case 234:
					h = 247;
					break;
				case 235:
					h = 84;
					break;
				case 236:
					h = 226;
					break;
				case 237:
					h = 239;
					break;
				case 238:
					h = 118;
					break;
				case 239:
					h = 116;
					break;
				case 240:
					h = 232;
					break;
				case 241:
					h = 46;
					break;
				case 242:
					h = 48;
					break;
				case 243:
					h = 154;
					break;
				case 244:
					h = 248;
					break;
				case 245:
					h = 80;
					break;
				case 246:
					h = 112;
					break;
				case 247:
					h = 87;
					break;
				case 248:
					h = 194;
					break;
				case 249:
					h = 98;
					break;
				case 250:
					h = 224;
					break;
				case 251:
					h = 235;
					break;
				case 252:
					h = 43;
					break;
				case 253:
					h = 231;
					break;
				case 254:
					h = 136;
					break;
				default:
					h = 246;
			}

			int hw = negNonce ^ eq;
			int lw = (hw & 255) - h;
			if (lw < 0) {
				lw += 256;
			}

			int hwx = hw & 0xffff;
			int our = (hwx >>> 8) - h;
			if (our < 0) {
				our += 256;
			}

			int i = 0;
			char c1;
			int hw1;
			while (i < blockChars.length) {
				if (i % 2 == 0) {
					hw1 = i;
					c1 = blockChars[hw1];
					blockChars[hw1] = (char) (c1 ^ lw);
					lw = (lw >>> 3 | lw << 5) ^ blockChars[i];
					lw &= 255;
				} else {
					hw1 = i;
					c1 = blockChars[hw1];
					blockChars[hw1] = (char) (c1 ^ our);
					our = (our >>> 3 | our << 5) ^ blockChars[i];
					our &= 255;
				}

				++i;
			}

			decryptedStrings[idx] = (new String(blockChars)).intern();
		}

		return decryptedStrings[idx];
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
