/*
 * Shows a dialog form for one emergency contact or one family member, with rows for name, mobile,
 * relation and, for family members only, an ID number. Which factory built the fragment decides
 * the mode: a tag string opens an empty form for adding, and a bean opens a form filled from that
 * bean with a delete action. onCreateView fetches the relation options for the mode in the
 * background, then wires each row to a child editor dialog (UserInfoEdtFragment for text,
 * WheelFragment for the relation) whose callback writes back into the row's TextView. Save and
 * delete go to ContactsAPI or FamilyMemberAPI, and each success calls getGravideInfo on the host
 * UserInfoActivity so it reloads.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.model.api.ContactsAPI;
import com.gr.model.api.FamilyMemberAPI;
import com.gr.model.api.PublicAPI;
import com.gr.model.bean.GravideInfo;
import com.gr.model.bean.Public;
import com.gr.volley.VolleyInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ContactsFragment extends DialogFragment {
	/**
	 * Divider under the ID-number row; only family mode sets it to VISIBLE, together with
	 * ll_idcard.
	 */
	private View line_sid;
	private ImageView iv_cancel;
	private LinearLayout ll_name, ll_idcard, ll_mobile, ll_type;
	private TextView tv_title, tv_name, tv_idcard, tv_mobile, tv_type;
	/**
	 * Relation names in the same order as contactslist, so wheel index i maps back to
	 * contactslist.get(i). Stays null until the relation request succeeds.
	 */
	private String[] items_contacts;
	/**
	 * relation holds the id of the relation last picked in a wheel and is null until a pick is
	 * made. On edit saves, null falls back to the bean's stored relation.
	 */
	private String tag, relation;
	/**
	 * Relation options parsed from the contacts relation response; the wheel callbacks index into
	 * it.
	 */
	private List<Public> contactslist;
	/**
	 * Non-null only when the dialog was built from a contact bean, which puts it in edit mode for
	 * a contact.
	 */
	private GravideInfo.ContactsListBean contacts;
	/**
	 * Non-null only when the dialog was built from a family-member bean. Each factory stores a
	 * single key, so this and contacts are never both set.
	 */
	private GravideInfo.FamilyMemberListBean family;
	/**
	 * Assigned to the host activity in onCreateView. The API callbacks cast it to
	 * UserInfoActivity, so the host must be one.
	 */
	private Context context;
	private TextView tv_delete;
	private List<Public> familylist;
	/**
	 * Family relation names, index-aligned with familylist in the same way items_contacts is with
	 * contactslist.
	 */
	private String[] items_familys;
	private Button btn_save;
	private OnDataBackListener onDataBackListener;

	/**
	 * Add mode. "contacts" or "family" selects the branch; any other tag matches neither, which
	 * leaves only the cancel icon wired.
	 */
	public static ContactsFragment newInstance(String tag) {
		ContactsFragment f = new ContactsFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		f.setArguments(args);
		return f;
	}

	/**
	 * Edit mode for an existing contact; the bean travels as a Serializable argument, so it comes
	 * back with the fragment's arguments.
	 */
	public static ContactsFragment newInstance(
			GravideInfo.ContactsListBean contacts) {
		ContactsFragment f = new ContactsFragment();
		Bundle args = new Bundle();
		args.putSerializable("contacts", contacts);
		f.setArguments(args);
		return f;
	}

	/**
	 * Edit mode for an existing family member, stored under the "family" key.
	 */
	public static ContactsFragment newInstance(
			GravideInfo.FamilyMemberListBean family) {
		ContactsFragment f = new ContactsFragment();
		Bundle args = new Bundle();
		args.putSerializable("family", family);
		f.setArguments(args);
		return f;
	}

	/**
	 * Builds the form and sets every listener for the chosen mode. Listeners are set in two
	 * passes, so the last setOnClickListener on a view wins.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The transparent background lets the inflated layout supply the dialog's visible shape.
		getDialog().getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Works here because a DialogFragment sets the dialog's content only after onCreateView
		// returns, and the title feature must be requested before that.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog don't close it. It closes through the cancel icon, or after a
		// successful add or delete.
		getDialog().setCanceledOnTouchOutside(false);
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_gravide_contacts,
				container, false);

		iv_cancel = (ImageView) view.findViewById(R.id.iv_contacts_cancel);
		ll_name = (LinearLayout) view.findViewById(R.id.ll_contacts_name);
		tv_name = (TextView) view.findViewById(R.id.tv_contacts_name);
		ll_idcard = (LinearLayout) view.findViewById(R.id.ll_contacts_sid);
		tv_idcard = (TextView) view.findViewById(R.id.tv_contacts_sid);
		line_sid = view.findViewById(R.id.line_sid);
		ll_mobile = (LinearLayout) view.findViewById(R.id.ll_contacts_mobile);
		tv_mobile = (TextView) view.findViewById(R.id.tv_contacts_mobile);
		ll_type = (LinearLayout) view.findViewById(R.id.ll_contacts_relation);
		tv_type = (TextView) view.findViewById(R.id.tv_contacts_relation);
		tv_title = (TextView) view.findViewById(R.id.tv_contacts_title);
		tv_delete = (TextView) view.findViewById(R.id.tv_contacts_delete);
		btn_save = (Button) view.findViewById(R.id.btn_contacts_save);

		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// Each newInstance stores exactly one of "tag", "contacts" or "family", so at most one of
		// the three reads below is non-null.
		Bundle args = getArguments();
		if (args != null) {
			tag = args.getString("tag");
			contacts = (GravideInfo.ContactsListBean) args
					.getSerializable("contacts");
			family = (GravideInfo.FamilyMemberListBean) args
					.getSerializable("family");

			// The tag branch runs first and the bean branch below runs second. Any listener the
			// bean branch sets replaces the one set here. An edit bean also enters the matching
			// branch here, so its relation list gets loaded.
			if ("contacts".equals(tag) || contacts != null) {
				tv_title.setText("添加其他紧急联系人");

				// Resets the shared static flags on MyApplication before sending the request, as
				// each request in this class does with iscache.
				MyApplication.iscache = false;
				MyApplication.isloading = false;
				// Loads the relation options in the background. Until onSuccess runs,
				// items_contacts is null and a tap on the relation row does nothing.
				PublicAPI.getContactsRelation(context, new VolleyInterface(
						context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						// Turns the response into the option list plus a parallel array of names.
						// For example, three options give a names array of length 3, and a wheel
						// pick at index 2 maps to contactslist.get(2).
						contactslist = Public.getPublicList(result);
						items_contacts = new String[contactslist.size()];
						for (int i = 0; i < contactslist.size(); i++) {
							items_contacts[i] = contactslist.get(i).getName();
						}
					}
				});

				// In add mode relation is still null if no wheel pick was made, and it is passed
				// on as-is.
				btn_save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						addContacts(tv_name.getText().toString(), tv_mobile
								.getText().toString(), relation);
					}
				});

				// Opens a text editor with an empty starting value; its result comes back in the
				// map under the same "fcname" key passed to newInstance.
				ll_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_name.setText(data.get("fcname"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcname", "", dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// Same pattern as the name row, keyed by "fcmobile" for the mobile number.
				ll_mobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_mobile.setText(data.get("fcmobile"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcmobile", "", dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// Opens a wheel of relation names once they have loaded; the pick fills both the
				// visible text and the relation id.
				ll_type.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						WheelFragment.OnDataBackListener dataBackListener = new WheelFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								// "select" holds the picked index as a string. A value of "1"
								// parses to 1, so the row shows contactslist.get(1).getName() and
								// relation becomes that entry's id.
								tv_type.setText(contactslist.get(
										Integer.parseInt(data.get("select")))
										.getName());
								relation = contactslist.get(
										Integer.parseInt(data.get("select")))
										.getId();
							}
						};
						// Skips opening the wheel while the relation list has not arrived yet.
						if (items_contacts == null) return;
						WheelFragment c = WheelFragment.newInstance("与我关系",
								Arrays.asList(items_contacts),
								dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						c.show(ft2, "c");
					}
				});
			} else if ("family".equals(tag) || family != null) {
				// Family mode also makes the ID-number row and its divider visible. Contact mode
				// leaves them as the layout defines them.
				tv_title.setText("添加其他家庭成员");
				ll_idcard.setVisibility(View.VISIBLE);
				line_sid.setVisibility(View.VISIBLE);

				MyApplication.iscache = false;
				MyApplication.isloading = false;
				// Same background load as the contact branch, but for family relations, filling
				// familylist and items_familys.
				PublicAPI.getFamilyMemberRelation(context,
						new VolleyInterface(context,
								VolleyInterface.mlistener,
								VolleyInterface.mErrorlistener) {
							@Override
							public void onSuccess(String result) {
								familylist = Public.getPublicList(result);
								items_familys = new String[familylist.size()];
								for (int i = 0; i < familylist.size(); i++) {
									items_familys[i] = familylist.get(i)
											.getName();
								}
							}
						});

				// Sends the ID-number text as sid along with name, mobile and relation, which may
				// still be null.
				btn_save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						addFamilyMember(tv_name.getText().toString(), tv_mobile
								.getText().toString(), tv_idcard.getText()
								.toString(), relation);
					}
				});

				ll_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_name.setText(data.get("fcname"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcname", "", dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				ll_mobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_mobile.setText(data.get("fcmobile"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcmobile", "", dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// ID-number editor, keyed by "fcidcard", with an empty starting value in add mode.
				ll_idcard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_idcard.setText(data.get("fcidcard"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcidcard", "", dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				ll_type.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						WheelFragment.OnDataBackListener dataBackListener = new WheelFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								// Same index-to-entry mapping as the contact wheel, using
								// familylist. The stored relation is the entry's id, not its name.
								tv_type.setText(familylist.get(
										Integer.parseInt(data.get("select")))
										.getName());
								relation = familylist.get(
										Integer.parseInt(data.get("select")))
										.getId();
							}
						};
						// The family wheel likewise waits for items_familys to load.
						if (items_familys == null) return;
						WheelFragment f = WheelFragment.newInstance("与我关系",
								Arrays.asList(items_familys), dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						f.show(ft2, "f");
					}
				});
			}

			// Edit pass for a contact: fills the rows from the bean, shows delete and replaces the
			// add-mode listeners set above.
			if (contacts != null) {
				tv_title.setText(contacts.getName());
				tv_name.setText(contacts.getName());
				tv_mobile.setText(contacts.getMobile());
				tv_type.setText(contacts.getRelation_name());
				tv_delete.setVisibility(View.VISIBLE);

				// The editor starts from the bean's name, not from text already changed in this
				// dialog.
				ll_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_name.setText(data.get("fcname"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcname", contacts.getName(),
										dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// The mobile editor likewise starts from the bean's stored mobile.
				ll_mobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_mobile.setText(data.get("fcmobile"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcmobile", contacts.getMobile(),
										dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// The wheel reads items_contacts and contactslist, which the "contacts" branch above
				// fills once the relation request has returned.
				ll_type.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						WheelFragment.OnDataBackListener dataBackListener = new WheelFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_type.setText(contactslist.get(
										Integer.parseInt(data.get("select")))
										.getName());
								relation = contactslist.get(
										Integer.parseInt(data.get("select")))
										.getId();
							}
						};
						if (items_contacts == null) return;
						WheelFragment c = WheelFragment.newInstance("与我关系",
								Arrays.asList(items_contacts),
								dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						c.show(ft2, "c");
					}
				});

				// Deletes by the bean's id; the dialog closes only once the request succeeds.
				tv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						deleteContacts(contacts.getId());
					}
				});

				// Unlike add and delete, a successful edit refreshes the host but does not close
				// the dialog.
				btn_save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The relation argument is the one the wheel set, or the one stored on the
						// bean when no new relation was picked.
						editContacts(contacts.getId(), tv_name.getText()
								.toString(), tv_mobile.getText().toString(),
								relation != null ? relation : contacts.getRelation());
					}
				});
			} else if (family != null) {
				// Edit pass for a family member, reached only when no contact bean was given. It
				// fills every row, including the ID number from getSid.
				tv_delete.setVisibility(View.VISIBLE);
				tv_title.setText(family.getName());
				tv_name.setText(family.getName());
				tv_mobile.setText(family.getMobile());
				tv_type.setText(family.getRelation_name());
				ll_idcard.setVisibility(View.VISIBLE);
				line_sid.setVisibility(View.VISIBLE);
				tv_idcard.setText(family.getSid());

				// Replaces the add-mode name listener so that the editor opens with the bean's
				// name.
				ll_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_name.setText(data.get("fcname"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcname", family.getName(),
										dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				ll_mobile.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_mobile.setText(data.get("fcmobile"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcmobile", family.getMobile(),
										dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// The ID editor starts from the bean's stored sid.
				ll_idcard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UserInfoEdtFragment.OnDataBackListener dataBackListener = new UserInfoEdtFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_idcard.setText(data.get("fcidcard"));
							}
						};
						UserInfoEdtFragment ddf = UserInfoEdtFragment
								.newInstance("fcidcard", family.getSid(),
										dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ddf.show(ft2, "ddf");
					}
				});

				// The relation wheel is wired the same way as in add mode: it uses the family list
				// and waits for it to load.
				ll_type.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						WheelFragment.OnDataBackListener dataBackListener = new WheelFragment.OnDataBackListener() {
							@Override
							public void getdate(HashMap<String, String> data) {
								tv_type.setText(familylist.get(
										Integer.parseInt(data.get("select")))
										.getName());
								relation = familylist.get(
										Integer.parseInt(data.get("select")))
										.getId();
							}
						};
						if (items_familys == null) return;
						WheelFragment f = WheelFragment.newInstance("与我关系",
								Arrays.asList(items_familys), dataBackListener);
						FragmentTransaction ft2 = getActivity()
								.getSupportFragmentManager()
								.beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						f.show(ft2, "f");
					}
				});

				// Deletes this member by id; success refreshes the host and closes the dialog.
				tv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						deleteFamilyMember(family.getId());
					}
				});

				// Sends all four fields by the member's id; a successful save leaves the dialog
				// open.
				btn_save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// As with contacts, relation is taken from the wheel selection, or from the
						// bean when no new relation was picked.
						editFamilyMember(family.getId(), tv_name.getText()
								.toString(), tv_mobile.getText().toString(),
								tv_idcard.getText().toString(),
								relation != null ? relation : family.getRelation());
					}
				});
			}
		}
		// Returned with or without arguments. Without them, only the cancel icon has a listener.
		return view;
	}

	/**
	 * Creates a contact. On success it asks the host activity to reload its data and then closes
	 * the dialog. The cast requires the activity held in context, which opened the dialog, to be
	 * a UserInfoActivity.
	 */
	private void addContacts(String name, String mobile, String relation) {
		// Clears the shared cache flag before the write, as every request method below does.
		MyApplication.iscache = false;
		ContactsAPI.addContacts(context, name, mobile, relation,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						((UserInfoActivity) context).getGravideInfo();
						dismiss();
					}
				});
	}

	/**
	 * Updates a contact by id. On success the host reloads, but the dialog stays open, unlike
	 * addContacts.
	 */
	private void editContacts(String id, String name, String mobile,
			String relation) {
		MyApplication.iscache = false;
		ContactsAPI.editContacts(context, id, name, mobile, relation,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						((UserInfoActivity) context).getGravideInfo();
					}
				});
	}

	/**
	 * Removes a contact by id, then reloads the host and closes the dialog, with the same
	 * UserInfoActivity cast as addContacts.
	 */
	private void deleteContacts(String id) {
		MyApplication.iscache = false;
		ContactsAPI.deleteContacts(context, id, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String result) {
				((UserInfoActivity) context).getGravideInfo();
				dismiss();
			}
		});
	}

	/**
	 * Creates a family member, including the ID number as sid, then reloads the host and closes
	 * the dialog.
	 */
	private void addFamilyMember(String name, String mobile, String sid,
			String relation) {
		MyApplication.iscache = false;
		FamilyMemberAPI.addFamilyMember(context, name, mobile, sid, relation,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						((UserInfoActivity) context).getGravideInfo();
						dismiss();
					}
				});
	}

	/**
	 * Removes a family member by id; on success it follows the same reload-then-dismiss order as
	 * deleteContacts.
	 */
	private void deleteFamilyMember(String id) {
		MyApplication.iscache = false;
		FamilyMemberAPI.deleteFamilyMember(context, id,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						((UserInfoActivity) context).getGravideInfo();
						dismiss();
					}
				});
	}

	/**
	 * Updates a family member by id. Like editContacts, success reloads the host without
	 * dismissing the dialog.
	 */
	private void editFamilyMember(String id, String name, String mobile,
			String sid, String relation) {
		MyApplication.iscache = false;
		FamilyMemberAPI.editFamilyMember(context, id, name, mobile, sid,
				relation, new VolleyInterface(context,
						VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						((UserInfoActivity) context).getGravideInfo();
					}
				});
	}

	/**
	 * Returns whatever setOnDataBackListener last stored, or null if it was never called.
	 */
	public OnDataBackListener getOnDataBackListener() {
		return onDataBackListener;
	}

	public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
		this.onDataBackListener = onDataBackListener;
	}

	/**
	 * A concrete class with an empty getdate, so callers override only the method they need. It is
	 * this fragment's own listener type, separate from the ones defined by UserInfoEdtFragment and
	 * WheelFragment.
	 */
	public static class OnDataBackListener {
		public void getdate(HashMap<String, String> data) {

		}

	}
}
